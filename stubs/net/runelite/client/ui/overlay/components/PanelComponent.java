// Stand-in for the game client: a panel of lines. render lays its children out as text lines, one a
// child, and keeps them for a run to show; nothing is drawn.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	private static final int LINE_HEIGHT = 16;

	private final List<Object> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();
	private List<String> lines = List.of();

	public Dimension render(Graphics2D graphics)
	{
		lines = children.stream().map(String::valueOf).toList();
		return new Dimension(preferredSize.width + border.x + border.width,
			lines.size() * LINE_HEIGHT + border.y + border.height);
	}
}
