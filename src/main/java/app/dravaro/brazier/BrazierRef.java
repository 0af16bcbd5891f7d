package app.dravaro.brazier;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/**
 * The braziers a round can be played at: the brazier's tile, and the tile south of it that the
 * player works from.
 */
@Getter
@RequiredArgsConstructor
public enum BrazierRef {
    EAST(new WorldPoint(1639, 3998, 0), new WorldPoint(1639, 3997, 0)),
    WEST(new WorldPoint(1621, 3998, 0), new WorldPoint(1621, 3997, 0));

    private final WorldPoint location;
    private final WorldPoint point;
}
