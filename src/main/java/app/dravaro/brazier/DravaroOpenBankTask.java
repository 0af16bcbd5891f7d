package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

/**
 * Gets the player to a bank outside the Dravaro area. It opens crates first when enabled, then
 * uses the nearest reachable bank object, and otherwise walks to (1635, 3944, plane 0). It does
 * nothing while banking is off, the bank is open or the inventory already matches.
 */
@TaskDesc(
        name = "Opening bank",
        priority = 5,
        blocking = true
)
public class DravaroOpenBankTask extends Task {
    private static int[] numbers;
    private static String[] strings;
    private static final int BANK_OBJECT_ID;

    private final DravaroContext context;
    private final SquireDravaroConfig config;

    @Inject
    public DravaroOpenBankTask(DravaroContext context, SquireDravaroConfig config) {
        this.context = context;
        this.config = config;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    public boolean run() {
        if (isZero(config.bank() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        // Only act while the bank is closed and we're outside the Dravaro area
        if (isZero(Bank.isOpen() ? 1 : 0) && !isNonZero(context.isInDravaroArea() ? 1 : 0)) {
            // If we already have a valid inventory, don't bother opening bank
            if (isNonZero(context.getInventorySetup().matchesInventory() ? 1 : 0)) {
                return numbers[0] != 0;
            }
            // If crate opening is enabled and a crate is in the inventory, open it
            if (isNonZero(config.openCrates() ? 1 : 0)) {
                // Either item id, 20703 or 24884, counts. Interacting with it returns true, so the
                // bank is not touched in the same run.
                Item crate = Inventory.getFirst(new int[]{numbers[2], numbers[4]});
                if (isNotNull(crate)) {
                    crate.interact(strings[numbers[0]]);
                    return numbers[3] != 0;
                }
            }
            // Look for the nearest bank object
            TileObject nearest = TileObjects.getNearest(new int[]{BANK_OBJECT_ID});
            // An object that exists but is not interactable falls through to the walk below rather
            // than being clicked.
            if (isNotNull(nearest) && !isZero(Reachable.isInteractable(nearest) ? 1 : 0)) {
                // Found bank object, interact with it
                nearest.interact(strings[numbers[3]]);
                sleep(numbers[1]);
                return numbers[3] != 0;
            }
            Movement.walkTo(new WorldPoint(numbers[6], numbers[7], numbers[0]));
            return numbers[0] != 0;
        }
        return numbers[0] != 0;
    }

    // Static initialization block
    static {
        // Order matters here. initStrings sizes its array with numbers[1], and both decryptors
        // read numbers, so numbers must be filled first.
        initNumbers();
        initStrings();
        BANK_OBJECT_ID = numbers[5];
    }

    // Helper methods
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static void initNumbers() {
        numbers = new int[9];
        numbers[0] = (91 ^ 23 ^ (58 ^ 114)) & (92 ^ 43 ^ (53 ^ 70) ^ -" ".length());
        numbers[1] = "  ".length();
        numbers[2] = ~(~20703);
        numbers[3] = " ".length();
        numbers[4] = ~(~24884);
        numbers[5] = ~(~29321);
        numbers[6] = ~(~1635);
        numbers[7] = ~(~3944);
        // (34^57^7^32) ^ (13<<2) = 60 ^ 52 = 8, the DES key length taken from the 16-byte MD5.
        numbers[8] = (34 ^ 57 ^ 7 ^ 32) ^ (13 << 2);
    }

    private static void initStrings() {
        strings = new String[numbers[1]];
        strings[numbers[0]] = decryptDes("efmRZwbBFTE=", "fCtYH");
        strings[numbers[3]] = decryptBlowfish("Vf+mXeAP43Y=", "RDNjf");
    }

    // Decodes an obfuscated string: Base64, then Blowfish with the MD5 of the given key
    private static String decryptBlowfish(String encoded, String key) {
        try {
            // Blowfish accepts variable key lengths, so the full 16-byte MD5 is used here, unlike
            // in decryptDes.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // numbers[1] is 2, the value of Cipher.DECRYPT_MODE. On any failure the string slot is
            // left null.
            cipher.init(numbers[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes an obfuscated string: Base64, then DES with a key from the MD5 of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
