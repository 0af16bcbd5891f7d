// Stand-in for the game client: the client's part in loading, starting and stopping a plug-in.
package net.runelite.client.plugins;

import com.google.inject.Injector;
import javax.inject.Inject;
import javax.inject.Singleton;
import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager
{
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;

	// a child injector binds the plug-in's instance and installs the plug-in as a module, then
	// injects its members
	public <T extends Plugin> T loadPlugin(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		Injector pluginInjector = injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		pluginInjector.injectMembers(plugin);
		plugin.injector = pluginInjector;
		return plugin;
	}

	public void startPlugin(Plugin plugin) throws Exception
	{
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
