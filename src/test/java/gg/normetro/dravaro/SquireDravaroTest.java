package gg.normetro.dravaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SquireDravaroTest extends PluginRun {

	private static final List<String> OPEN_CHEST = List.of("interact object 29321");

	@Test
	void startsAndStopsAsTheClientDoes() throws Exception {
		OverlayManager overlays = injector.getInstance(OverlayManager.class);
		set("bank", true);
		object(29321, "Bank chest", BANK_CHEST);
		assertEquals(1, overlays.getOverlays().size());
		assertEquals(OPEN_CHEST, tick());

		pluginManager.stopPlugin(plugin);
		assertTrue(overlays.getOverlays().isEmpty());
		tick();
		tick();
		assertEquals(List.of(), tick());
	}

	@Test
	void runsTasksByPriorityAndABlockingOneEndsTheTick() {
		// the jug task comes before the bank task in the plug-in's list, with a lower priority
		set("bank", true);
		object(29321, "Bank chest", BANK_CHEST);
		hold(EMPTY_JUG);
		assertEquals(OPEN_CHEST, tick());
		assertEquals("Opening bank", plugin.getManager().getCurrentTask());
	}

	@Test
	void sleepHoldsTheTasksUntilItsTicksPassOrAChatMessageEndsIt() {
		set("bank", true);
		object(29321, "Bank chest", BANK_CHEST);
		assertEquals(OPEN_CHEST, tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of(), tick());
		assertEquals(OPEN_CHEST, tick());
		// the chat handlers call sleep(0); one that throws does not keep the message from the others
		injector.getInstance(EventBus.class).post(new ChatMessage("You open the chest."));
		assertEquals(OPEN_CHEST, tick());
	}

	@Test
	void aTaskThatThrowsDoesNotStopTheNextOne() {
		// the lighting task reads a hidden string that stays null, and throws here
		set("fletch", true);
		startRound();
		client.getNpcs().add(new NPC(7371, new WorldPoint(1640, 3999, 0)));
		object(29314, "Burning brazier", new WorldPoint(1639, 3998, 0));
		hold(KNIFE, ROOT);
		assertEquals(List.of("use item 20695 on item 946"), tick());
		assertEquals("Fletching Logs", plugin.getManager().getCurrentTask());
	}
}
