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

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Lighting Brazier", priority = 2, blocking = true, register = true)
public class LightingBrazierTask extends Task {

	public static final int BRAZIER_NPC_ID = 7371;

	private final DravaroContext ctx;
	private final SquireDravaroConfig config;
	private static String[] strings;
	private int attemptCount = 0;

	@Inject
	public LightingBrazierTask(DravaroContext ctx, SquireDravaroConfig config) {
		this.ctx = ctx;
		this.config = config;
	}


	@Override
	public boolean run() {
		if (!ctx.isInGame()) return false;

		BrazierRef ref = ctx.getBrazier();
		Player player = Players.getLocal();

		if (isGreaterOrEqual(ctx.getStage(), 4)) {
			if (ctx.shouldWait()) return true;

			if (!player.isMoving() && !isLess(ref.getLocation().distanceTo(player), 3)) {
				Movement.walk(ref.getLocation());
				return true;
			}

			return false;
		}

		// Brazier should be close
		if (ref.getLocation().distanceTo(player) > 3) return false;

		if (isNull(NPCs.getNearest(ref.getLocation(), npc -> isEqual(npc.getId(), BRAZIER_NPC_ID) && isLessOrEqual(npc.distanceTo(ref.getLocation()), 10)))) {
			// Give up on this brazier after too many checks without the NPC nearby
			if (isGreater(attemptCount, 8)) {
				ctx.switchBrazier();
				attemptCount = 0;
				return false;
			}


			if (ref.getLocation().distanceTo(Players.getLocal()) < 10) attemptCount++;
			return false;
		}

		TileObject nearest = TileObjects.getNearest(ref.getLocation(), object ->
				isNotNull(object.getName()) &&
						isNonZero(object.getName().toLowerCase(Locale.ROOT).contains(strings[3]) ? 1 : 0) && object.hasAction(strings[4]) &&
								isLessOrEqual(ref.getLocation().distanceTo(object), 3));


		if (isNull(nearest)) return false;

		attemptCount = 0;
		nearest.interact(strings[0]);

		sleep(2);

		return true;
	}

	@Subscribe
	public void onChatMessage(ChatMessage e) {
		String msg = e.getMessage();
		if (!isZero(msg.contains(strings[1]) ? 1 : 0) || isNonZero(msg.contains(strings[2]) ? 1 : 0)) {
			sleep(0);
		}
	}

	private static boolean isLessOrEqual(int a, int b) {
		return a <= b;
	}

	private static boolean isGreaterOrEqual(int a, int b) {
		return a >= b;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static boolean isNonZero(int result) {
		return result != 0;
	}

	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;

		for (char c : encoded.toCharArray()) {
			result.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
		}

		return String.valueOf(result);
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	private static String decryptDesEmptyKey(String value, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isZero(int result) {
		return result == 0;
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static String decryptDes(String value, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static {
		initStrings();
	}

	private static void initStrings() {
		strings = new String[5];
		strings[0] = decryptDes("", "");
		strings[1] = decodeXor("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decryptDesEmptyKey("", "");
		strings[4] = decryptDes("", "");
	}
}
