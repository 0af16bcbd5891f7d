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

import lombok.val;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Fletching Logs",
        priority = 1,
        blocking = true,
        register = true
)
public class FletchLogsTask extends Task {

    private static final int BRUMA_ROOT = 20695;
    private static final int BRUMA_KINDLING = 20696;
    private static final int KNIFE = 946;

    private static int[] ints;
    // Decoded once when the class is loaded
    private static String[] strings;

    private int cooldown;

    private final SquireDravaroConfig config;
    private final DravaroContext state;

    // Animation IDs
    private static final int fletchAnimation = 1248;

    @Inject
    public FletchLogsTask(DravaroContext state, SquireDravaroConfig config) {
        this.state = state;
        this.config = config;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        val messageText = message.getMessage();

        if (messageText.contains(strings[0]) || messageText.contains(strings[1])) {
            cooldown = 0;
        }
    }

    // Decrypts Base64 input with DES, keyed by the first bytes of the key's digest
    private static String decryptDes(String input, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static void initStrings() {
        strings = new String[ints[6]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = decryptDes("", "");
    }

    private static void initInts() {
        ints = new int[10];
        ints[0] = 0;
        ints[1] = " ".length();
        ints[2] = 20695;
        ints[3] = 500;
        ints[4] = 10;
        ints[5] = 20696;
        ints[6] = "  ".length();
        ints[7] = 946;
        ints[8] = 1248;
        ints[9] = 0x32 ^ 0x3a;
    }

    static {
        initInts();
        initStrings();
    }

    @Override
    public boolean run() {
        if (!state.isInRegion() || state.isBrazierBroken() || state.isBeingFixed()) {
            return false;
        }

        val itemsInInv = Inventory.getCount(BRUMA_ROOT);
        if (config.fletch() && state.getFuel() < (500 - itemsInInv * 10)) {
            val rootsAndKindling = itemsInInv + Inventory.getCount(BRUMA_KINDLING);
            if (rootsAndKindling > state.getInventoryLimit()) {
                return false;
            }

            val player = Players.getLocal();
            val brazier = state.getBrazier();
            if (brazier.getLocation().distanceTo(player) > 2 && !player.isMoving()) {
                return false;
            }

            val brumaRoot = Inventory.getFirst(BRUMA_ROOT);
            val knife = Inventory.getFirst(KNIFE);
            if (brumaRoot == null || knife == null) {
                return false;
            }

            if (isEqual(player.getAnimation(), fletchAnimation)) {
                this.cooldown--;
                if (cooldown >= 0) {
                    cooldown = 2;
                    return false;
                }
            }

            brumaRoot.useOn(knife);
            cooldown = 2;
            state.onFletched();
            return true;
        }

        return false;
    }

}
