// Stand-in for the game client: where an overlay sits.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	ABOVE_CHATBOX_RIGHT
}
