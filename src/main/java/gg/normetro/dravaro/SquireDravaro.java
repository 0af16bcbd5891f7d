package gg.normetro.dravaro;

import com.google.inject.Inject;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import app.dravaro.brazier.DravaroContext;
import app.dravaro.brazier.DravaroBankTask;
import app.dravaro.brazier.DravaroEnterAreaTask;
import app.dravaro.brazier.DravaroOpenBankTask;
import app.dravaro.brazier.EatFoodTask;
import app.dravaro.brazier.BurningBrazierTask;
import app.dravaro.brazier.DodgingBrazierTask;
import app.dravaro.brazier.SnowfallDodgeTask;
import app.dravaro.brazier.DropEmptyJugTask;
import app.dravaro.brazier.ChopRootsTask;
import app.dravaro.brazier.FixBrazierTask;
import app.dravaro.brazier.FletchLogsTask;
import app.dravaro.brazier.LightingBrazierTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dravaro.overlay.DravaroInfoBox;

import lombok.extern.slf4j.Slf4j;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@Slf4j
@Singleton
@PluginDescriptor(name = "Squire Dravaro")
public class SquireDravaro extends SquirePlugin {

	@Inject private DravaroContext dravaroState;
	@Inject private EventBus eventBus;
	@Inject private OverlayManager overlayManager;
	@Inject private DravaroInfoBox infoBox;

	@Override
	protected void onStart() {
		eventBus.register(dravaroState);
		overlayManager.add(infoBox);
	}

	@Override
	protected void onStop() {
		eventBus.unregister(dravaroState);
		overlayManager.remove(infoBox);
	}

	@Override
	protected Class<?>[] tasks() {
		return new Class[] {
		EatFoodTask.class,
		BurningBrazierTask.class,
		ChopRootsTask.class,
		LightingBrazierTask.class,
		FletchLogsTask.class,
		FixBrazierTask.class,
		SnowfallDodgeTask.class,
		DropEmptyJugTask.class,
		DravaroBankTask.class,
		DravaroOpenBankTask.class,
		DravaroEnterAreaTask.class,
		DodgingBrazierTask.class,
		};
	}

	@Provides
	SquireDravaroConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireDravaroConfig.class);
	}
}
