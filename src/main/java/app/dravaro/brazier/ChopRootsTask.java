/*
 * Chops bruma roots near the current brazier. It is a blocking task at the default priority 0, so
 * higher-priority tasks such as eating run first, and a successful chop ends the tick's run. It
 * reads whether a round runs and how much inventory room is left from the shared DravaroContext,
 * and reads the axe and special-attack choices from the config.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

/**
 * Chops the bruma roots by the current brazier while a round runs and the inventory has room for
 * more, using the dragon axe's special attack first when it is full.
 */
@TaskDesc(
        name = "Chopping roots",
        blocking = true
)
public class ChopRootsTask extends Task {

    private static final int BRUMA_ROOTS = 29311;
    private static final int BRUMA_KINDLING = 20696;
    private static final int FULL_SPEC = 100;

    private final SquireDravaroConfig config;
    private final DravaroContext context;

    @Inject
    public ChopRootsTask(SquireDravaroConfig config, DravaroContext context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public boolean run() {
        // getInventoryLimit is the roots and kindling held plus the free slots, so chopping goes
        // on only while a slot is free. For example, 24 roots beside 4 setup items leave 0 free
        // slots, a limit of 24 and a count of 24, so the task does nothing.
        if (!context.isDravaroAlive()
                || Inventory.getCount(ItemID.BRUMA_ROOT, BRUMA_KINDLING) >= context.getInventoryLimit()) {
            return false;
        }
        // already chopping, or busy otherwise
        Player player = Players.getLocal();
        // Any animation other than -1, or any movement, counts as busy, and the task waits.
        if (player.getAnimation() != -1 || player.isMoving()) {
            return false;
        }
        TileObject roots = TileObjects.getNearest(context.getBrazier().getLocation(), object -> object.getId() == BRUMA_ROOTS);
        if (roots == null) {
            return false;
        }
        // The special attack is toggled before the chop, and only with the dragon axe chosen, spec
        // turned on and energy at 100.
        if (config.axe() == AxeType.DRAGON && config.spec() && Combat.getSpecEnergy() >= FULL_SPEC) {
            Combat.toggleSpec();
        }
        roots.interact("Chop");
        return true;
    }
}
