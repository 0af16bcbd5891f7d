// Stand-in for the game client: a rectangle of tiles.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea
{
	WorldPoint southWest;
	int width;
	int height;

	// a tile that touches a side of the area, not a corner, and lies outside it
	public boolean isInMeleeDistance(WorldPoint other)
	{
		if (other.getPlane() != southWest.getPlane())
		{
			return false;
		}
		int x = southWest.getX();
		int y = southWest.getY();
		boolean alongX = other.getX() >= x && other.getX() < x + width;
		boolean alongY = other.getY() >= y && other.getY() < y + height;
		return alongX && (other.getY() == y - 1 || other.getY() == y + height)
			|| alongY && (other.getX() == x - 1 || other.getX() == x + width);
	}
}
