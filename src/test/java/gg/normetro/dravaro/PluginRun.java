/*
 * Base class for plug-in tests. Before each test it sets a fresh Client in Static, places the
 * player at AT_BANK, and loads and starts SquireDravaro through a new Guice injector; after each
 * test it stops the plug-in. Helpers set config values and add to the world and the inventory.
 * tick() posts one GameTick and returns what was recorded during it.
 */
package gg.normetro.dravaro;

import app.dravaro.brazier.BrazierRef;
import app.dravaro.brazier.DravaroContext;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plug-in as the client does, in a new stand-in world with the player at the bank.
 */
abstract class PluginRun {

	static final WorldPoint AT_BANK = new WorldPoint(1636, 3947, 0);
	static final WorldPoint BANK_CHEST = new WorldPoint(1635, 3944, 0);
	static final int AXE = 6739, TINDERBOX = 590, HAMMER = 2347, KNIFE = 946, FOOD = 6685;
	static final int ROOT = 20695, EMPTY_JUG = 1935;

	Client client;
	Injector injector;
	PluginManager pluginManager;
	SquireDravaro plugin;
	DravaroContext context;

	@BeforeEach
	void startPlugin() throws Exception {
		client = new Client();
		Static.setClient(client);
		// The client and the player exist before startup, so anything read while starting has a
		// local player.
		place(AT_BANK);
		injector = Guice.createInjector();
		pluginManager = injector.getInstance(PluginManager.class);
		plugin = pluginManager.loadPlugin(SquireDravaro.class);
		pluginManager.startPlugin(plugin);
		// Taken from the plug-in's injector, the same one SquirePlugin.startUp creates the tasks
		// through, so tests read the same context the tasks use.
		context = plugin.getInjector().getInstance(DravaroContext.class);
	}

	@AfterEach
	void stopPlugin() throws Exception {
		pluginManager.stopPlugin(plugin);
	}

	void set(String key, Object value) {
		// Writes into the same config group the example uses for its bank setting.
		injector.getInstance(ConfigManager.class).setConfiguration("squirewintertodt", key, value);
	}

	Player place(WorldPoint tile) {
		Player player = new Player(tile, 99);
		client.setLocalPlayer(player);
		return player;
	}

	void hold(int... ids) {
		for (int id : ids) {
			// Each id fills one slot, so repeating an id holds more of that item.
			client.getInventory().add(new Item(id));
		}
	}

	void holdSetup() {
		hold(AXE, TINDERBOX, HAMMER, FOOD);
	}

	void object(int id, String name, WorldPoint tile) {
		client.getTileObjects().add(new GameObject(id, name, tile));
	}

	// the player beside the east brazier while a round runs
	void startRound() {
		// Stands on the tile south of the east brazier, with energy 80 for a stage-0 round.
		place(BrazierRef.EAST.getPoint());
		client.getVarbits().put(DravaroContext.ENERGY_VARBIT, 80);
	}

	// one game tick, and what the plug-in did in it
	List<String> tick() {
		int done = client.getActions().size();
		injector.getInstance(EventBus.class).post(new GameTick());
		// Copies the sublist, because a subList is a view backed by the action list, which keeps
		// growing on later ticks.
		return new ArrayList<>(client.getActions().subList(done, client.getActions().size()));
	}
}
