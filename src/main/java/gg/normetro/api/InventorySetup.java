package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * The items an inventory is set up with: for each item, how many to withdraw and how few will do.
 */
public class InventorySetup {

    private static final int SLOTS = 28;

    // item id -> {amount to withdraw, least amount to start with}
    private final Map<Integer, int[]> items = new LinkedHashMap<>();

    public InventorySetup add(int itemId, int amount, int minimum) {
        items.put(itemId, new int[] {amount, minimum});
        return this;
    }

    public boolean matchesInventory() {
        return items.entrySet().stream().allMatch(item -> Inventory.getCount(item.getKey()) >= item.getValue()[1]);
    }

    /**
     * With the bank open, deposits what the setup does not hold and withdraws what is missing.
     *
     * @return true when it did something
     */
    public boolean withdraw() {
        if (!Bank.isOpen()) {
            return false;
        }
        boolean acted = false;
        int[] ids = items.keySet().stream().mapToInt(Integer::intValue).toArray();
        if (SLOTS - Inventory.getFreeSlots() > Inventory.getCount(ids)) {
            Bank.depositAllExcept(ids);
            acted = true;
        }
        for (Map.Entry<Integer, int[]> item : items.entrySet()) {
            int missing = item.getValue()[0] - Inventory.getCount(item.getKey());
            if (missing > 0 && Bank.contains(item.getKey())) {
                Bank.withdraw(item.getKey(), missing, Bank.WithdrawMode.ITEM);
                acted = true;
            }
        }
        return acted;
    }
}
