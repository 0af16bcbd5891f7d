/*
 * Feeds the brazier on each run while the player is in the region and neither isDravaroAlive nor
 * isRespawning holds. It finds the nearest object within 3 tiles of the brazier spot whose
 * lower-cased name contains STRINGS[4] and that offers STRINGS[5]. It walks to the spot when out
 * of melee distance, or uses STRINGS[1] on the object. The burnAttempts counter is shared with
 * onChatMessage: run uses it to space out interactions, and the chat handler clears it.
 */
package app.dravaro.brazier;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.ItemID;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Burning at brazier", register = true)
public class BurningBrazierTask extends Task {
    private static final int FEEDING_ANIMATION = 832;
    private static final int FLETCHING_ANIMATION = 1248;

    // 0: action checked on the brazier, 1: action used on the brazier,
    // 2 and 3: chat messages that reset the attempts, 4: object name part, 5: object action filter
    private static final String[] STRINGS = {
            decryptDes("", ""),
            decryptDes("", ""),
            decryptWithHashKey("", ""),
            decryptXor("", ""),
            decryptWithHashKey("", ""),
            decryptXor("", "")
    };

    private final SquireDravaroConfig config;
    private final DravaroContext context;
    /**
     * Runs to skip before interacting again. run sets it to 3 whenever no interaction is due, and
     * each later run that would interact lowers it by one instead of clicking.
     */
    private int burnAttempts = 0;

    @Inject
    public BurningBrazierTask(SquireDravaroConfig config, DravaroContext context) {
        this.config = config;
        this.context = context;
    }

    @Subscribe
    public void onChatMessage(ChatMessage e) {
        var message = e.getMessage();
        // Either message zeroes the countdown, so the next run that finds the action interacts at
        // once.
        if (message.contains(STRINGS[2]) || message.contains(STRINGS[3])) {
            burnAttempts = 0;
        }
    }

    @Override
    public boolean run() {
        if (!context.isInRegion() || context.isDravaroAlive() || context.isRespawning()) {
            return false;
        }

        var local = Players.getLocal();
        var brazier = context.getBrazier();

        var nearest = TileObjects.getNearest(brazier.getPoint(), object ->
                object.getName() != null &&
                        object.getName().toLowerCase(Locale.ROOT).contains(STRINGS[4]) &&
                        object.hasAction(STRINGS[5]) &&
                        brazier.getPoint().distanceTo(object) <= 3);

        // skip if nothing matches or we are moving
        if (nearest == null || local.isMoving()) {
            return false;
        }

        // walk to the brazier spot when out of melee distance
        var gameObject = (GameObject) nearest;
        if (!gameObject.getWorldArea().isInMeleeDistance(local.getWorldLocation())) {
            Movement.walk(brazier.getPoint());
            return true;
        } else if (Players.getLocal().getAnimation() == FLETCHING_ANIMATION && Inventory.contains(ItemID.BRUMA_ROOT)) {
            return false;
        }

        // With burnAttempts at 2, two such runs return true without clicking and the third calls
        // interact.
        if (gameObject.hasAction(STRINGS[0]) && Players.getLocal().getAnimation() != FEEDING_ANIMATION) {
            if (burnAttempts > 0) {
                burnAttempts--;
                return true;
            }
            gameObject.interact(STRINGS[1]);
            return true;
        }

        // Reached while FEEDING_ANIMATION plays or when STRINGS[0] is absent, so the countdown is
        // refreshed each such run.
        burnAttempts = 3;
        return false;
    }

    /**
     * Hashes the key, uses the whole digest as the cipher key, and Base64-decodes then decrypts
     * data to UTF-8 text. Any exception is printed and yields null, so a STRINGS entry can be
     * null.
     */
    private static String decryptWithHashKey(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            // The digest is cut to its first 8 bytes because a DES key is 8 bytes long.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            // The key repeats cyclically: with a 3-character key, the character at index 4 is
            // XORed with keyChars[1].
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
