// Stand-in for the game client: the base of a plug-in, which is also the Guice module of its injector.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;
import lombok.Getter;

public abstract class Plugin implements Module
{
	// the plug-in's own injector, set by the PluginManager
	@Getter
	Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp() throws Exception
	{
	}

	protected void shutDown() throws Exception
	{
	}
}
