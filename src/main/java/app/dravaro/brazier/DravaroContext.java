package app.dravaro.brazier;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.api.InventorySetup;
import gg.normetro.dravaro.SquireDravaroConfig;

import lombok.Getter;

import net.runelite.api.ItemID;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/**
 * The state of the Dravaro area and its round, read from the client, shared by the plug-in, its
 * overlay and its tasks.
 */
@Singleton
public class DravaroContext {

    // the area north of the doors
    private static final int REGION_ID = 6462;
    // the client's varbits for the round: the Dravaro's energy in percent, 0 between rounds, and the
    // player's points this round
    public static final int ENERGY_VARBIT = 11301;
    public static final int POINTS_VARBIT = 11302;

    private static final int BROKEN_BRAZIER = 29313;
    private static final int BRUMA_KINDLING = 20696;
    private static final int KNIFE = 946;
    private static final int TINDERBOX = 590;
    private static final int HAMMER = 2347;

    private final SquireDravaroConfig config;

    @Getter
    private BrazierRef brazier;
    // roots fletched this round
    private int fletched;
    private boolean roundRunning;

    @Inject
    public DravaroContext(SquireDravaroConfig config) {
        this.config = config;
        this.brazier = config.side();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        boolean alive = isDravaroAlive();
        if (alive && !roundRunning) {
            fletched = 0;
        }
        roundRunning = alive;
    }

    public boolean isInRegion() {
        return Players.getLocal().getWorldLocation().getRegionID() == REGION_ID;
    }

    public boolean isInDravaroArea() {
        return isInRegion();
    }

    public boolean isInGame() {
        return isInRegion();
    }

    public boolean isDravaroAlive() {
        return isInRegion() && energy() > 0;
    }

    public boolean isRespawning() {
        return isInRegion() && energy() == 0;
    }

    /**
     * @return 0 to 3 while a round runs, by the quarters of the Dravaro's energy that are gone; 4
     * when no round runs
     */
    public int getStage() {
        return isDravaroAlive() ? Math.min(3, (100 - energy()) / 25) : 4;
    }

    // with no round running, the player waits beside the brazier
    public boolean shouldWait() {
        return getStage() >= 4 && brazier.getLocation().distanceTo(Players.getLocal()) < 3;
    }

    public void switchBrazier() {
        brazier = brazier == BrazierRef.EAST ? BrazierRef.WEST : BrazierRef.EAST;
    }

    public boolean isBrazierBroken() {
        return TileObjects.getNearest(brazier.getLocation(), object -> object.getId() == BROKEN_BRAZIER
                && object.getWorldLocation().equals(brazier.getLocation())) != null;
    }

    // the player is busy beside the broken brazier
    public boolean isBeingFixed() {
        return isBrazierBroken() && Players.getLocal().getAnimation() != -1
                && brazier.getLocation().distanceTo(Players.getLocal()) <= 1;
    }

    public int getFuel() {
        return Static.getClient().getVarbitValue(POINTS_VARBIT);
    }

    // the roots and kindling held, and the free slots
    public int getInventoryLimit() {
        return Inventory.getFreeSlots() + Inventory.getCount(ItemID.BRUMA_ROOT, BRUMA_KINDLING);
    }

    public void onFletched() {
        fletched++;
    }

    public InventorySetup getInventorySetup() {
        InventorySetup setup = new InventorySetup().add(config.axe().getItemId(), 1, 1);
        if (config.fletch()) {
            setup.add(KNIFE, 1, 1);
        }
        return setup.add(TINDERBOX, 1, 1)
                .add(HAMMER, 1, 1)
                .add(config.foodId(), config.foodAmount(), config.minimalFoodStart());
    }

    // the plug-in is playing a round
    public boolean isActive() {
        return isDravaroAlive();
    }

    public String getStatus() {
        return String.format("%s brazier, stage %d, %d points, %d fletched", brazier, getStage(), getFuel(), fletched);
    }

    public int getFoodCount() {
        return Inventory.getCount(config.foodId());
    }

    private int energy() {
        return Static.getClient().getVarbitValue(ENERGY_VARBIT);
    }
}
