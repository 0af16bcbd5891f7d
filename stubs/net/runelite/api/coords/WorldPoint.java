// Stand-in for the game client: a tile of the world.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	public int getWorldX()
	{
		return x;
	}

	public int getWorldY()
	{
		return y;
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	// the number of tiles between the two, diagonals counting as one; unreachable across planes
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	// regions are 64 by 64 tiles
	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint((local.getX() >> LocalPoint.TILE_BITS) + client.getBaseX(),
			(local.getY() >> LocalPoint.TILE_BITS) + client.getBaseY(), client.getPlane());
	}
}
