// Stand-in for the game client: the stand-in world has no walls, so what stands on the player's plane can be reached.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public final class Reachable
{
	public static boolean isInteractable(Locatable target)
	{
		return target.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
	}
}
