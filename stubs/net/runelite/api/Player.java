// Stand-in for the game client: the local player of the stand-in world.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player implements Locatable
{
	private WorldPoint worldLocation;
	private int animation = -1;
	private boolean moving;
	private int health;

	public Player(WorldPoint worldLocation, int health)
	{
		this.worldLocation = worldLocation;
		this.health = health;
	}
}
