/*
 * Eats one of the configured food when health is at or below config.eatAtHp. At priority 3 and
 * blocking, it runs ahead of lower-priority tasks, and when it eats, no other task runs that tick.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

/**
 * Eats one of the configured food when the player's health is at or below the configured hp.
 */
@TaskDesc(
        name = "Eating food",
        priority = 3,
        blocking = true
)
public class EatFoodTask extends Task {

    private final SquireDravaroConfig config;
    private final DravaroContext context;

    @Inject
    public EatFoodTask(SquireDravaroConfig config, DravaroContext context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public boolean run() {
        // A count of zero returns early, so getFirst below looks up an id known to be held.
        if (context.getFoodCount() == 0 || Combat.getCurrentHealth() > config.eatAtHp()) {
            return false;
        }
        Inventory.getFirst(config.foodId()).interact("Eat");
        return true;
    }
}
