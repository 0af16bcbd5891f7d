// Stand-in for the game client: finds objects of the stand-in world.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileObjects
{
	// the object nearest to the tile that the filter takes, or null
	public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter)
	{
		return Static.getClient().getTileObjects().stream()
			.filter(filter)
			.min(Comparator.comparingInt(object -> object.distanceTo(to)))
			.orElse(null);
	}

	// the object nearest to the local player with one of the ids, or null
	public static TileObject getNearest(int... ids)
	{
		return getNearest(Players.getLocal().getWorldLocation(), object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}
}
