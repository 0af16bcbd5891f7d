/*
 * Withdraws the configured inventory setup when banking is enabled and the bank is already open.
 * run checks config.bank(), then Bank.isOpen(), then whether the InventorySetup from the shared
 * DravaroContext already matches the inventory, and returns false at the first check that stops
 * it. Only when all three pass does it return the result of setup.withdraw().
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.unethicalite.api.items.Bank;

@TaskDesc(
        name = "Handle banking",
        priority = 10,
        blocking = true
)
public class DravaroBankTask extends Task {
    private static int[] numbers;
    private final DravaroContext context;
    private final SquireDravaroConfig config;

    @Inject
    public DravaroBankTask(SquireDravaroConfig config, DravaroContext context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public boolean run() {
        if (isZero(config.bank() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        if (isZero(Bank.isOpen() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        InventorySetup setup = context.getInventorySetup();
        if (isNonZero(setup.matchesInventory() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        return setup.withdraw();
    }

    // Static initialization
    static {
        initNumbers();
    }

    // Helper methods
    private static void initNumbers() {
        numbers = new int[1];
        // Evaluates to 0: the left side is 77 and the right side is ~79, and these share no set
        // bits. So every early return in run yields false.
        numbers[0] = (114 ^ 42 ^ (1 ^ 20)) & (4 ^ 93 ^ (113 ^ 103) ^ -" ".length());
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

}
