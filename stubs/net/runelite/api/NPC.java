// Stand-in for the game client: a non-player character of the stand-in world.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
public class NPC implements Locatable
{
	int id;
	WorldPoint worldLocation;
}
