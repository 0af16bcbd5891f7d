package app.dravaro.brazier;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Dropping empty jug"
)
public class DropEmptyJugTask extends Task {

    private static final int EMPTY_JUG = 1935;

    // Decoded once when the class is loaded
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public boolean run() {
        if (!Inventory.contains(EMPTY_JUG)) {
            return false;
        }

        Inventory.getFirst(EMPTY_JUG).interact(strings[0]);
        return true;
    }

    private static void initStrings() {
        strings = new String[1];
        strings[0] = xorDecode("", "");
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String s, String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = (0xe1 ^ 0xb5) & ~(0x29 ^ 0x5d);
        char[] chars;
        int length = (chars = s.toCharArray()).length;
        for(int i = 0; Integer.compare(i, length) < 0; ++i) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[j % keyChars.length]));
            ++j;
        }

        return String.valueOf(stringBuilder);
    }
}
