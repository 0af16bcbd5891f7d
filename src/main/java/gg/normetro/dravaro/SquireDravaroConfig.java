package gg.normetro.dravaro;

import app.dravaro.brazier.BrazierRef;
import app.dravaro.brazier.AxeType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Range;

@ConfigGroup("squirewintertodt")
public interface SquireDravaroConfig extends Config {

	@Range(min = 3, max = 90)
	@ConfigItem(position = 1, keyName = "eatAt", name = "Eat at hp", description = "Hp to eat below/at")
	default int eatAtHp() {
		return 0x37 ^ 0x31;
	}

	@ConfigItem(position = 2, keyName = "side", name = "Dravaro Game Side", description = "What side to primarily focus on during game")
	default BrazierRef side() {
		return BrazierRef.EAST;
	}

	@ConfigItem(position = 3, keyName = "axe", name = "Axe To Use", description = "What side to primarily focus on during game")
	default AxeType axe() {
		return AxeType.DRAGON;
	}

	@ConfigItem(position = 4, hidden = true, unhide = "axe", unhideValue = "DRAGON", keyName = "specDaxe", name = "Use dragon axe spec", description = "Use the dragon axe special for a woodcutting boost")
	default boolean spec() {
		return ((0x7a ^ 0x4b) & ~(0x93 ^ 0xa2)) != 0;
	}

	@ConfigItem(position = 4, keyName = "fletch", name = "Fletch", description = "Should we fletch an inventory for the points?")
	default boolean fletch() {
		return ((0x5c ^ 0x53) & ~(0x4d ^ 0x42)) != 0;
	}

	@ConfigItem(position = 5, keyName = "bank", name = "Enable banking", description = "This will enable the plugin to bank (will afk in the lobby when out of food otherwise)")
	default boolean bank() {
		return ((0x3d ^ 0x1d) & ~(0x20 ^ 0)) != 0;
	}

	@ConfigItem(position = 6, hidden = true, unhide = "bank", unhideValue = "true", keyName = "foodId", name = "Food id to withdraw", description = "What food to withdraw from the bank?")
	default int foodId() {
		return -(~0x48 & 0x65e9) & (~0 & 0x7fbd);
	}

	@Range(min = 1, max = 16)
	@ConfigItem(position = 7, hidden = true, unhide = "bank", unhideValue = "true", keyName = "foodAmount", name = "How many?", description = "How many food to withdraw?")
	default int foodAmount() {
		return 0x9b ^ 0xa8 ^ (0x9a ^ 0xad);
	}

	@Range(min = 1, max = 16)
	@ConfigItem(position = 8, hidden = true, unhide = "bank", unhideValue = "true", keyName = "minimalFood", name = "Minimal starting food", description = "How many food to start a game (if out it will bank)")
	default int minimalFoodStart() {
		return 1;
	}

	@ConfigItem(position = 9, keyName = "openCrates", name = "Open crates", description = "Opens crates before banking to save on bank space")
	default boolean openCrates() {
		return ((0xe9 ^ 0x8b) & ~(0x42 ^ 0x20)) != 0;
	}
}
