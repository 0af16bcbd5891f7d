// Stand-in for the game client: the item ids that the plug-in names.
package net.runelite.api;

public final class ItemID
{
	public static final int BRUMA_ROOT = 20695;
}
