// Stand-in for the game client: the local player's health and special attack in the stand-in world.
package net.unethicalite.api.game;

import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Combat
{
	public static int getCurrentHealth()
	{
		return Players.getLocal().getHealth();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static void toggleSpec()
	{
		Static.getClient().record("toggle special attack");
	}
}
