// Stand-in for the game client: what an overlay is drawn over.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ALWAYS_ON_TOP
}
