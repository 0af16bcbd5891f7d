/*
 * Checks single tasks by posting ticks through PluginRun and comparing the actions recorded in
 * each one. It covers eating, chopping, dodging snowfall, fixing the brazier, entering the area,
 * banking and crates, fletching, choosing the brazier and dropping jugs. Most tests start a round
 * beside the east brazier.
 */
package gg.normetro.dravaro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.dravaro.brazier.BrazierRef;
import app.dravaro.brazier.DravaroContext;
import app.dravaro.brazier.FixBrazierTask;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class DravaroTasksTest extends PluginRun {

	private static final List<String> CHOP = List.of("interact object 29311");

	@Test
	void eatsAtTheThresholdAndNotAbove() {
		hold(FOOD);
		place(AT_BANK).setHealth(7);
		assertEquals(List.of(), tick());
		place(AT_BANK).setHealth(6);
		// Nothing happens at health 7 and food is eaten at 6, so the threshold lies between the
		// two.
		assertEquals(List.of("interact item 6685"), tick());
	}

	@Test
	void chopsRootsWhileThereIsRoomAndThePlayerIsIdle() {
		startRound();
		object(29311, "Bruma roots", new WorldPoint(1639, 3988, 0));
		holdSetup();
		assertEquals(CHOP, tick());
		client.getLocalPlayer().setAnimation(2846);
		// A nonzero animation counts as already chopping, so the chop task does nothing.
		assertEquals(List.of(), tick());

		client.getLocalPlayer().setAnimation(-1);
		// 24 roots beside the 4 setup items fill all 28 slots, so the root count reaches the limit
		// of 24.
		for (int i = 0; i < 24; i++) {
			hold(ROOT);
		}
		assertEquals(List.of(), tick());

		client.getInventory().clear();
		set("specDaxe", true);
		client.setSpecEnergy(100);
		// The toggle is recorded before the chop, in the same tick.
		assertEquals(List.of("toggle special attack", "interact object 29311"), tick());
	}

	@Test
	void dodgesSnowfallSouthAndBlocksOnlyWhileTheBrazierSpotIsUnderIt() {
		startRound();
		object(29311, "Bruma roots", new WorldPoint(1639, 3988, 0));
		WorldPoint tile = new WorldPoint(1635, 3995, 0);
		place(tile);
		snow(tile);
		snow(tile.dy(-1));
		// Snow covers the player's tile and the one south of it, so the walk goes two tiles south.
		assertEquals(List.of("walk " + tile.dy(-2)), tick());

		client.getGraphicsObjects().clear();
		snow(tile.dy(1));
		// Snow north of the player does not block, so chopping goes on.
		assertEquals(CHOP, tick());
		snow(BrazierRef.EAST.getPoint());
		// Snow on the brazier spot stops every action that tick.
		assertEquals(List.of(), tick());
	}

	@Test
	void looksForTheBrazierToFixOnlyWhileItIsBroken() {
		startRound();
		FixBrazierTask fix = plugin.getInjector().getInstance(FixBrazierTask.class);
		List<Integer> searched = new ArrayList<>();
		// Objects pile up, so the second pass has both ids. The getName override records each
		// object the task looks at by name; only with the broken id present may it look.
		for (int id : new int[] {29312, 29313}) {
			client.getTileObjects().add(new GameObject(id, null, BrazierRef.EAST.getLocation()) {
				@Override
				public String getName() {
					searched.add(getId());
					return null;
				}
			});
			fix.run();
			assertEquals(id == 29313, !searched.isEmpty());
		}
	}

	@Test
	void entersTheAreaOnlyWithTheSetupHeld() {
		set("bank", true);
		assertEquals(List.of("walkTo " + BANK_CHEST), tick());
		holdSetup();
		assertEquals(List.of("walk " + new WorldPoint(1630, 3963, 0)), tick());
		object(29322, "Doors", new WorldPoint(1630, 3965, 0));
		// The tick on which the doors first appear is not checked; the next tick interacts with
		// them.
		tick();
		assertEquals(List.of("interact object 29322"), tick());
	}

	@Test
	void opensACrateThenTheNearestReachableBankChestElseWalksToTheBank() {
		set("bank", true);
		set("openCrates", true);
		hold(20703);
		assertEquals(List.of("interact item 20703"), tick());

		client.getInventory().clear();
		assertEquals(List.of("walkTo " + BANK_CHEST), tick());
		object(29321, "Bank chest", new WorldPoint(1635, 3944, 1));
		// A chest on plane 1 is not used, and the task still walks to the bank.
		assertEquals(List.of("walkTo " + BANK_CHEST), tick());
		object(29321, "Bank chest", BANK_CHEST);
		assertEquals(List.of("interact object 29321"), tick());
	}

	@Test
	void fletchesARootBesideTheBrazierUnlessThePointsAreEnough() {
		set("fletch", true);
		startRound();
		hold(KNIFE, ROOT, ROOT);
		assertEquals(List.of("use item 20695 on item 946"), tick());
		client.getVarbits().put(DravaroContext.POINTS_VARBIT, 480);
		// At 480 points, fletching stops.
		assertEquals(List.of(), tick());
	}

	@Test
	void walksToTheBrazierBetweenRoundsAndSwitchesWhenItsPyromancerIsGone() {
		place(new WorldPoint(1630, 3980, 0));
		assertEquals(List.of("walk " + BrazierRef.EAST.getLocation()), tick());

		startRound();
		for (int i = 0; i < 9; i++) {
			// No pyromancer NPC is added. The brazier stays EAST through these nine ticks and
			// becomes WEST on the tenth.
			tick();
		}
		assertEquals(BrazierRef.EAST, context.getBrazier());
		tick();
		assertEquals(BrazierRef.WEST, context.getBrazier());
	}

	@Test
	void dropsAnEmptyJug() {
		assertEquals(List.of(), tick());
		hold(EMPTY_JUG);
		assertEquals(List.of("interact item 1935"), tick());
	}

	private void snow(WorldPoint tile) {
		// Snowfall is shown as graphic 502 on the tile, turned into a local point through the
		// client.
		client.getGraphicsObjects().add(new GraphicsObject(502, LocalPoint.fromWorld(client, tile)));
	}
}
