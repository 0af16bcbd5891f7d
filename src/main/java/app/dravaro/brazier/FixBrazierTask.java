package app.dravaro.brazier;

import com.google.inject.Inject;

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

import lombok.val;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
        name = "Fixing brazier",
        priority = 2,
        blocking = true,
        register = true
)
public class FixBrazierTask extends Task {

    private static int[] ints;
    // Decoded once when the class is loaded
    private static String[] strings;

    private final DravaroContext state;
    private final SquireDravaroConfig config;

    @Inject
    public FixBrazierTask(DravaroContext state, SquireDravaroConfig config) {
        this.state = state;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!state.isInRegion() || !state.isBrazierBroken() || state.isBeingFixed()) {
            return false;
        }

        val brazier = state.getBrazier();
        val player = Players.getLocal();

        if (brazier.getLocation().distanceTo(player) > 3) {
            return false;
        }

        val interactable = TileObjects.getNearest(
                brazier.getLocation(),
                object -> object.getName() != null
                        && object.getName().toLowerCase(Locale.ROOT).contains(strings[3])
                        && brazier.getLocation().distanceTo(object) <= 3
                        && object.hasAction(strings[4])
        );

        if (interactable == null) {
            return false;
        }

        interactable.interact(strings[0]);
        sleep(2);

        return true;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        val messageText = message.getMessage();

        if (messageText.contains(strings[1]) || messageText.contains(strings[2])) {
            sleep(0);
        }
    }

    // Decrypts Base64 input with a cipher keyed by the digest of the key
    private static String decryptWithDigestKey(String input, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decrypts Base64 input with DES, keyed by the first bytes of the key's digest
    private static String decryptDes(String input, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String s, String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = (91 ^ 119 ^ (11 ^ 62)) & (68 ^ 42 ^ (232 ^ 196) ^ -" ".codePointAt("".length()));
        char[] chars;
        int length = (chars = s.toCharArray()).length;
        for(int i = 0; isLess(i, length); ++i) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[j % keyChars.length]));
            "".length();
            ++j;
            "".length();
            if (" ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static void initInts() {
        ints = new int[7];
        ints[0] = 0;
        ints[1] = "   ".length();
        ints[2] = "  ".length();
        ints[3] = " ".length();
        ints[4] = 89 ^ 93;
        ints[5] = 5;
        ints[6] = 8;
    }

    private static void initStrings() {
        strings = new String[ints[5]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[3]] = xorDecode("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[4]] = decryptWithDigestKey("", "");
    }

    static {
        initInts();
        initStrings();
    }
}
