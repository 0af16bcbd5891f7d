// Stand-in for the game client (RuneLite's Client): a game world in memory that a run sets up, and
// the list of what the plug-in did to it. It does not play the game's answers.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Client
{
	private Player localPlayer;
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	// ids of the items that the bank holds
	private final Set<Integer> bank = new HashSet<>();
	private boolean bankOpen;
	private boolean enterInputOpen;
	private int specEnergy;
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private int baseX;
	private int baseY;
	private int plane;
	// what the plug-in did, in order
	private final List<String> actions = new ArrayList<>();

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void record(String action)
	{
		actions.add(action);
	}
}
