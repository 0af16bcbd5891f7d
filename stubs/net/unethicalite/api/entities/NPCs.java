// Stand-in for the game client: finds non-player characters of the stand-in world.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class NPCs
{
	// the character nearest to the tile that the filter takes, or null
	public static NPC getNearest(WorldPoint to, Predicate<NPC> filter)
	{
		return Static.getClient().getNpcs().stream()
			.filter(filter)
			.min(Comparator.comparingInt(npc -> npc.distanceTo(to)))
			.orElse(null);
	}
}
