// Stand-in for the game client: the chat box's input dialog in the stand-in world.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public final class Dialog
{
	public static boolean isEnterInputOpen()
	{
		return Static.getClient().isEnterInputOpen();
	}

	public static void close()
	{
		Static.getClient().record("close dialog");
	}
}
