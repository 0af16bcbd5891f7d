// Stand-in for the game client: an item in one inventory slot.
package net.runelite.api;

import lombok.Value;
import net.unethicalite.client.Static;

@Value
public class Item
{
	int id;

	public void interact(String action)
	{
		Static.getClient().record("interact item " + id);
	}

	public void useOn(Item other)
	{
		Static.getClient().record("use item " + id + " on item " + other.getId());
	}
}
