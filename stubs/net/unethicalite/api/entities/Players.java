// Stand-in for the game client: the players of the stand-in world.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}
}
