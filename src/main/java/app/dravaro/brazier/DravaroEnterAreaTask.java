/*
 * Moves the player into the Dravaro area once banking is enabled and the inventory matches the
 * setup. run first closes any open input dialog. Then, if walking is allowed and the player is
 * outside the area, it either interacts with the nearest object of id 29322 or walks toward (1630,
 * 3963, plane 0). The static block must fill numbers before strings and the two constants, because
 * both read from it. run returns true only right after the interaction and false on every other
 * path.
 */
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

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

/**
 * Walks toward the Dravaro area while banking is enabled, then interacts with the nearest
 * object of id {@link #OBJECT_ID} once one is found.
 */
@TaskDesc(
        name = "Entering Dravaro Area",
        priority = 1
)
public class DravaroEnterAreaTask extends Task {
    private static int[] numbers;
    private static String[] strings;
    private static final int OBJECT_ID;
    private static final WorldPoint AREA_POINT;

    private final DravaroContext context;
    private final SquireDravaroConfig config;

    // Static initialization block
    static {
        initNumbers();
        initStrings();
        OBJECT_ID = numbers[2];
        AREA_POINT = new WorldPoint(numbers[4], numbers[5], numbers[0]);
    }

    @Inject
    public DravaroEnterAreaTask(DravaroContext context, SquireDravaroConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(config.bank() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0)) {
            Dialog.close();
        }
        // Both conditions must hold; if walking is not allowed or the player is already inside the
        // area, control falls through to the final return false.
        if (isNonZero(Movement.shouldWalk() ? 1 : 0) && !isNonZero(context.isInDravaroArea() ? 1 : 0)) {
            // Without a matching inventory nothing is done and run returns false.
            if (isZero(context.getInventorySetup().matchesInventory() ? 1 : 0)) {
                return numbers[0] != 0;
            }
            TileObject nearest = TileObjects.getNearest(new int[]{OBJECT_ID});
            if (isNull(nearest)) {
                Movement.walk(AREA_POINT);
                sleep(numbers[1]);
                return numbers[0] != 0;
            } else {
                // strings[0] is the single decrypted action, and it is null if decryption failed.
                nearest.interact(strings[numbers[0]]);
                sleep(numbers[3]);
                return numbers[1] != 0;
            }
        }
        return numbers[0] != 0;
    }

    // Helper methods
    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initStrings() {
        // numbers[1] is 1, so the array has a single slot at index 0.
        strings = new String[numbers[1]];
        strings[numbers[0]] = decryptDes("ANlNC+vlT00=", "CZsMr");
    }

    private static void initNumbers() {
        numbers = new int[7];
        // Works out to 0: both sides reduce to 60 before the right side is XORed with -1 to give
        // ~60, and 60 & ~60 is 0.
        numbers[0] = (176 ^ 139 ^ (173 ^ 170)) & ("  ".length() ^ (26 ^ 36) ^ -" ".length());
        numbers[1] = " ".length();
        numbers[2] = ~(~29322);
        numbers[3] = "  ".length();
        numbers[4] = ~(~1630);
        numbers[5] = ~(~3963);
        // 720 ^ 728 is 8, the DES key length in bytes, used to cut the 16-byte MD5 digest down.
        numbers[6] = 720 ^ 728;
    }

    // Decodes an obfuscated string: Base64, then DES with a key from the MD5 of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // numbers[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as a bad key or bad padding, returns null instead of throwing, so
            // entries in strings may be null.
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

}
