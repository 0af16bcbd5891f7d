// Stand-in for the game client: the player's inventory in the stand-in world, 28 slots of one item each.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
	private static final int SLOTS = 28;

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static Item getFirst(int... ids)
	{
		return Static.getClient().getInventory().stream().filter(withId(ids)).findFirst().orElse(null);
	}

	public static int getCount(int... ids)
	{
		return (int) Static.getClient().getInventory().stream().filter(withId(ids)).count();
	}

	public static int getFreeSlots()
	{
		return SLOTS - Static.getClient().getInventory().size();
	}

	private static Predicate<Item> withId(int... ids)
	{
		return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
	}
}
