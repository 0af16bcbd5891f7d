/*
 * Starts SquireDravaro through Guice the way the client would, then drives it by posting GameTick
 * events on the EventBus in two scenes. First the player stands by a bank chest with the setup in
 * the bank, and the bank opens only from tick 4 on. Next it prints the overlay's lines. Last, the
 * world is reset to a running round beside the east brazier, with the setup already held. Each
 * tick prints the manager's current task and only the actions recorded during that tick.
 */
package gg.normetro.dravaro.example;

import app.dravaro.brazier.AxeType;
import app.dravaro.brazier.BrazierRef;
import app.dravaro.brazier.DravaroContext;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.dravaro.SquireDravaro;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * Does the client's part to run Squire Dravaro in a stand-in world (stubs/): first at the bank
 * outside the area, then beside the east brazier while a round runs. Each tick it prints the task
 * that acted last and what the plug-in did to the world.
 */
public final class DravaroExample {

	private static final int FOOD = 6685;
	/**
	 * The two plain ids are the values DravaroContext names TINDERBOX and HAMMER. This list fills
	 * the bank in the first scene and the inventory in the second.
	 */
	private static final List<Integer> SETUP = List.of(AxeType.DRAGON.getItemId(), 590, 2347, FOOD);

	public static void main(String[] args) throws Exception {
		Client client = new Client();
		// Must come before the plug-in starts, because DravaroContext and the tasks read the game
		// through Static.getClient().
		Static.setClient(client);
		Injector injector = Guice.createInjector();
		injector.getInstance(ConfigManager.class).setConfiguration("squirewintertodt", "bank", true);
		PluginManager pluginManager = injector.getInstance(PluginManager.class);
		SquireDravaro plugin = pluginManager.loadPlugin(SquireDravaro.class);
		pluginManager.startPlugin(plugin);
		EventBus eventBus = injector.getInstance(EventBus.class);

		System.out.println("== At the bank, with an empty inventory; the bank opens on tick 4 ==");
		client.setLocalPlayer(new Player(new WorldPoint(1636, 3947, 0), 99));
		client.getTileObjects().add(new GameObject(29321, "Bank chest", new WorldPoint(1635, 3944, 0), "Use"));
		client.getBank().addAll(SETUP);
		for (int tick = 1; tick <= 5; tick++) {
			// The bank is open only when tick >= 4, so ticks 1 to 3 see it closed and ticks 4 and
			// 5 see it open.
			client.setBankOpen(tick >= 4);
			tick(client, eventBus, plugin, tick);
		}
		System.out.println("== The overlay ==");
		injector.getInstance(OverlayManager.class).getOverlays().forEach(overlay -> {
			// Render is called with no graphics. The lines printed are the ones the panel holds
			// after this call.
			overlay.render(null);
			overlay.getPanelComponent().getLines().forEach(System.out::println);
		});

		System.out.println("== Beside the east brazier while a round runs ==");
		client.setBankOpen(false);
		// Removes the bank chest so the round scene holds only the objects added below.
		client.getTileObjects().clear();
		client.setLocalPlayer(new Player(BrazierRef.EAST.getPoint(), 99));
		// Energy 80 makes the round alive, at stage (100 - 80) / 25 = 0.
		client.getVarbits().put(DravaroContext.ENERGY_VARBIT, 80);
		client.getTileObjects().add(new GameObject(29314, "Burning brazier", BrazierRef.EAST.getLocation(), "Feed"));
		client.getTileObjects().add(new GameObject(29311, "Bruma roots", new WorldPoint(1639, 3988, 0), "Chop"));
		client.getNpcs().add(new NPC(7371, new WorldPoint(1640, 3999, 0)));
		SETUP.forEach(id -> client.getInventory().add(new Item(id)));
		for (int tick = 1; tick <= 3; tick++) {
			tick(client, eventBus, plugin, tick);
		}
		pluginManager.stopPlugin(plugin);
	}

	private static void tick(Client client, EventBus eventBus, SquireDravaro plugin, int tick) {
		// Counts the actions before the tick, so the sublist holds only what this tick recorded.
		int done = client.getActions().size();
		eventBus.post(new GameTick());
		System.out.printf("tick %d: %s %s%n", tick, plugin.getManager().getCurrentTask(),
				client.getActions().subList(done, client.getActions().size()));
	}
}
