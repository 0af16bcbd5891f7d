// Stand-in for the game client: walking in the stand-in world. Each walk is recorded; the player does not move.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Movement
{
	public static void walk(WorldPoint destination)
	{
		Static.getClient().record("walk " + destination);
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().record("walkTo " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().record("setDestination " + destination);
	}

	// a new walk is due once the player has stopped
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}
}
