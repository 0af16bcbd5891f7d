/*
 * Checks DravaroContext's readings against worlds built with PluginRun's helpers, using the
 * context from the plug-in's own injector. It also checks the bank task's deposits and withdrawals
 * and the overlay's lines after ticks.
 */
package gg.normetro.dravaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.dravaro.brazier.BrazierRef;
import app.dravaro.brazier.DravaroContext;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

class DravaroContextTest extends PluginRun {

	@Test
	void readsTheAreaTheRoundAndTheBrazier() {
		assertFalse(context.isInDravaroArea());
		assertFalse(context.isDravaroAlive());
		place(new WorldPoint(1630, 3963, 0));
		assertFalse(context.isInRegion());

		// inside, between rounds
		place(new WorldPoint(1630, 3968, 0));
		assertTrue(context.isInGame());
		assertTrue(context.isRespawning());
		assertFalse(context.isDravaroAlive());
		// The energy varbit reads 0 while unset, so inside the region this is between rounds, at
		// stage 4.
		assertEquals(4, context.getStage());

		client.getVarbits().put(DravaroContext.ENERGY_VARBIT, 80);
		assertTrue(context.isDravaroAlive());
		assertFalse(context.isRespawning());
		// Energy 80 gives (100 - 80) / 25 = 0. Energy 10 gives 90 / 25 = 3, which is also the cap.
		assertEquals(0, context.getStage());
		client.getVarbits().put(DravaroContext.ENERGY_VARBIT, 10);
		assertEquals(3, context.getStage());

		assertEquals(BrazierRef.EAST, context.getBrazier());
		context.switchBrazier();
		assertEquals(BrazierRef.WEST, context.getBrazier());
		assertFalse(context.isBrazierBroken());
		object(29313, "Brazier", BrazierRef.EAST.getLocation());
		// The broken brazier sits on the east tile while WEST is selected. isBrazierBroken needs
		// the exact tile of the selected brazier, so it is false until the switch back.
		assertFalse(context.isBrazierBroken());
		context.switchBrazier();
		assertTrue(context.isBrazierBroken());

		hold(ROOT, ROOT, FOOD);
		// Three items leave 25 free slots, plus 2 roots held, for a limit of 27.
		assertEquals(27, context.getInventoryLimit());
		assertEquals(1, context.getFoodCount());
	}

	@Test
	void bankTaskWithdrawsTheSetupWithTheBankOpen() {
		set("bank", true);
		set("fletch", true);
		client.getBank().addAll(List.of(AXE, KNIFE, TINDERBOX, HAMMER, FOOD));
		hold(AXE, EMPTY_JUG);
		// With the bank closed, withdraw returns at once and nothing is withdrawn.
		assertEquals(List.of(), tick().stream().filter(action -> action.startsWith("withdraw")).toList());

		client.setBankOpen(true);
		// The jug is not in the setup, so 2 occupied slots exceed the 1 setup item held, and
		// everything else is deposited first. Withdrawals follow the setup's insertion order and
		// skip the axe already held. The knife appears because fletching is on.
		assertEquals(List.of("deposit all except [6739, 946, 590, 2347, 6685]", "withdraw 1 of item 946",
				"withdraw 1 of item 590", "withdraw 1 of item 2347", "withdraw 4 of item 6685"), tick());
		assertEquals("Handle banking", plugin.getManager().getCurrentTask());

		client.getInventory().clear();
		hold(KNIFE);
		holdSetup();
		// nothing left to withdraw: the tasks below it run
		assertEquals(List.of("walk " + new WorldPoint(1630, 3963, 0)), tick());
	}

	@Test
	void overlayShowsTheCurrentTaskAndWhetherThePluginIsActive() {
		set("bank", true);
		object(29321, "Bank chest", BANK_CHEST);
		tick();
		OverlayPanel overlay = injector.getInstance(OverlayManager.class).getOverlays().get(0);
		overlay.render(null);
		overlay.render(null);
		List<String> lines = overlay.getPanelComponent().getLines();
		assertEquals(4, lines.size());
		assertTrue(lines.get(2).endsWith("right=Opening bank)"));
		assertTrue(lines.get(3).endsWith("right=false)"));
	}
}
