// Stand-in for the game client: which overlay goes first where several share a place.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
	MED
}
