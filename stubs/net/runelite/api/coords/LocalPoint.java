// Stand-in for the game client: a point in the loaded scene, 128 units a tile.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class LocalPoint
{
	static final int TILE_BITS = 7;

	int x;
	int y;

	public static LocalPoint fromWorld(Client client, WorldPoint world)
	{
		return new LocalPoint((world.getX() - client.getBaseX()) << TILE_BITS, (world.getY() - client.getBaseY()) << TILE_BITS);
	}
}
