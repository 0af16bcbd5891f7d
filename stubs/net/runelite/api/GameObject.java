// Stand-in for the game client: a game object, one tile in size.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
	public GameObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), 1, 1);
	}
}
