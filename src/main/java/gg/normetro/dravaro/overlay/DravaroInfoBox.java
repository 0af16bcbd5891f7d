/*
 * Draws an overlay panel above the right side of the chatbox showing a title, the current task and
 * whether the Dravaro context is active; when it is active, it also shows that context's status
 * and its food count against the configured food amount. Every label and the format pattern come
 * from a static strings table that is filled once at class load. The static initializer builds the
 * constants array first, because initStrings and the decrypt helpers index into it. render then
 * reads the plugin, task manager and context again on each frame.
 */
package gg.normetro.dravaro.overlay;

import com.google.inject.Inject;

import app.dravaro.brazier.DravaroContext;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dravaro.SquireDravaro;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class DravaroInfoBox extends OverlayPanel {

    /**
     * Held for the whole life of the overlay: the plugin supplies the paint-disabled flag, the
     * config supplies the target food amount, and the context supplies the active flag, status and
     * food count.
     */
    private final SquireDravaro plugin;
    private final SquireDravaroConfig config;
    private final TaskManager taskManager;
    private final DravaroContext dravaroState;

    /**
     * Guice injects these dependencies. The task manager is fetched from the plugin once, here, so
     * later frames read that same manager instance.
     */
    @Inject
    public DravaroInfoBox(final SquireDravaro plugin, final SquireDravaroConfig config,
                             final DravaroContext dravaroState) {
        this.plugin = plugin;
        this.config = config;
        this.taskManager = plugin.getManager();
        this.dravaroState = dravaroState;
        // Placement, layer and priority are set once; render only fills in the contents.
        setPosition(OverlayPosition.ABOVE_CHATBOX_RIGHT);
        setLayer(OverlayLayer.ALWAYS_ON_TOP);
        setPriority(OverlayPriority.MED);
    }

    @Override
    public Dimension render(final Graphics2D graphics)
    {
        // Returning null instead of calling super.render draws nothing for this frame.
        if (isNonZero(this.plugin.isPaintDisabled() ? 1 : 0)) {
            return null;
        }
        // The border uses the same constant on all four sides, so the padding is even.
        this.panelComponent.setBorder(new Rectangle(DravaroInfoBox.constants[0], DravaroInfoBox.constants[0], DravaroInfoBox.constants[0], DravaroInfoBox.constants[0]));
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(DravaroInfoBox.strings[DravaroInfoBox.constants[1]]).build());
        final int width = DravaroInfoBox.constants[2];
        // The preferred width is the base width plus an extra margin constant; the height comes
        // from constants[1].
        this.panelComponent.setPreferredSize(new Dimension(width + DravaroInfoBox.constants[3], DravaroInfoBox.constants[1]));
        this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.strings[DravaroInfoBox.constants[4]]).right(DravaroInfoBox.strings[DravaroInfoBox.constants[5]]).build());
        // The task, active flag, status and food count are read on every call, so the rows show
        // live values rather than cached ones.
        this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.strings[DravaroInfoBox.constants[6]]).right(this.taskManager.getCurrentTask()).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.strings[DravaroInfoBox.constants[7]]).right(String.valueOf(this.dravaroState.isActive())).build());
        // The status and food rows are added only while the context reports active; otherwise the
        // panel ends after the active row.
        if (isNonZero(this.dravaroState.isActive() ? 1 : 0)) {
            this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.strings[DravaroInfoBox.constants[8]]).right(String.valueOf(this.dravaroState.getStatus())).build());
                // The stored pattern is filled with the current food count first and the
                // configured food amount second, so its placeholders must follow that order.
                this.panelComponent.getChildren().add(LineComponent.builder().left(DravaroInfoBox.strings[DravaroInfoBox.constants[9]]).right(String.format(DravaroInfoBox.strings[DravaroInfoBox.constants[10]], this.dravaroState.getFoodCount(), this.config.foodAmount())).build());
            }
        // The base OverlayPanel render lays out and draws the rows added above.
        return super.render(graphics);
    }

    // Key is the digest of the given key string; the input is Base64 encoded.
    private static String decryptAes(String encrypted, String key) {
        // The digest of the key string's UTF-8 bytes is used in full as the secret key. The input
        // is Base64-decoded before decryption. Any exception is printed and null is returned.
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The strings table is indexed through constants, so reading a label takes two lookups:
     * constants gives the slot, and strings gives the text.
     */
    private static String[] strings;
    private static int[] constants;

    static {
        // Must run in this order, because initStrings sizes its array from constants[11].
        initConstants();
        initStrings();
    }

    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }

    /**
     * Each label slot is filled by one of the three decrypt helpers. A helper that fails leaves
     * null in its slot.
     */
    private static void initStrings() {
        DravaroInfoBox.strings = new String[DravaroInfoBox.constants[11]];
        DravaroInfoBox.strings[DravaroInfoBox.constants[1]] = decryptAes("", "");
        DravaroInfoBox.strings[DravaroInfoBox.constants[4]] = decryptDes("", "");
        DravaroInfoBox.strings[DravaroInfoBox.constants[5]] = decryptAes("", "");
        DravaroInfoBox.strings[DravaroInfoBox.constants[6]] = decryptDes("", "");
        DravaroInfoBox.strings[DravaroInfoBox.constants[7]] = decryptAes("", "");
        DravaroInfoBox.strings[DravaroInfoBox.constants[8]] = decryptXor("", "");
        DravaroInfoBox.strings[DravaroInfoBox.constants[9]] = decryptDes("", "");
        DravaroInfoBox.strings[DravaroInfoBox.constants[10]] = decryptAes("", "");
    }

    // DES key is the digest of the given key string cut to 8 bytes.
    private static String decryptDes(String encrypted, String key) {
        try {
            // Arrays.copyOf trims or zero-pads the digest to the length in constants[11], the same
            // value that sizes the strings table.
            final byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), DravaroInfoBox.constants[11]);
            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            final byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * the matching position, wrapping round the key. Unlike the other two helpers, it catches
     * nothing, so a decode error propagates to its caller.
     */
    private static String decryptXor(String encrypted, String key) {
        StringBuilder decrypted = null;
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        decrypted = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key position and the character position start from the same constant and move
        // forward together.
        int keyIndex = DravaroInfoBox.constants[1];
        final char[] chars = encrypted.toCharArray();
        final int length = chars.length;
        int i = DravaroInfoBox.constants[1];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            // The modulo wraps the key. For example, with a three-character key, the fourth input
            // character uses key character zero again.
            decrypted.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            // Never true: 4 < 1
            if ((0x6a ^ 0x18 ^ (0xfc ^ 0x8a)) < " ".length()) {
                return null;
            }
        }
        return String.valueOf(decrypted);
    }

    /**
     * Fills all twelve entries. The strings helpers read these entries as slot indices, sizes and
     * dimensions.
     */
    private static void initConstants() {
        (DravaroInfoBox.constants = new int[12])[0] = 0x50 ^ 0x5a;
        DravaroInfoBox.constants[1] = (0xac ^ 0xa9) & ~(0xc6 ^ 0xc3);
        DravaroInfoBox.constants[2] = -(~0x34a & 0x33fb) & (~0x484d & 0x79ff);
        DravaroInfoBox.constants[3] = 6 ^ 0x73 ^ (0xf ^ 0x6e);
        DravaroInfoBox.constants[4] = " ".length();
        DravaroInfoBox.constants[5] = "  ".length();
        DravaroInfoBox.constants[6] = "   ".length();
        DravaroInfoBox.constants[7] = 0x7f ^ 0x7b;
        DravaroInfoBox.constants[8] = 17 + 117 - 111 + 173 ^ 28 + 176 - 156 + 145;
        DravaroInfoBox.constants[9] = 0xdd ^ 0x9d ^ (0xe5 ^ 0xa3);
        DravaroInfoBox.constants[10] = 0x30 ^ 0x4e ^ (0x44 ^ 0x3d);
        DravaroInfoBox.constants[11] = 1 + 80 - 0 + 95 ^ 181 + 103 - 157 + 57;
    }

    /**
     * Takes an int so that boolean tests can pass through it as 1 or 0.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
}
