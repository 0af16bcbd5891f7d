package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodging snowfall damage", priority = 5, blocking = true)
public class SnowfallDodgeTask extends Task {

    private final DravaroContext context;

    @Getter
    private final List<WorldPoint> damageTiles;

    @Inject
    public SnowfallDodgeTask(DravaroContext context) {
        this.damageTiles = new ArrayList<>();
        this.context = context;
    }

    @Override
    public boolean run() {
        var local = Players.getLocal().getWorldLocation();
        var client = Static.getClient();

        // clear the previous list
        damageTiles.clear();

        // collect the tiles of the damage graphics objects
        for (var graphicsObject : client.getGraphicsObjects()) {
            if (graphicsObject == null) {
                continue;
            }
            // check if the graphics object is the damage graphic
            if (graphicsObject.getId() != 502) {
                continue;
            }
            var localPoint = graphicsObject.getLocation();
            if (localPoint == null) {
                continue;
            }
            var worldPoint = WorldPoint.fromLocal(client, localPoint);
            // add this point / tile to the list of dangerous tiles
            damageTiles.add(worldPoint);
        }
        // is your current position safe?
        if (!damageTiles.contains(local)) {
            // block only if the brazier spot is dangerous
            return damageTiles.contains(context.getBrazier().getPoint());
        }

        // From now on we are assuming your current position is dangerous

        // look for the closest safe tile below you and walk to it
        var worldPoint = local.dy(-1);
        int attempts = 0;
        while (damageTiles.contains(worldPoint) && attempts < 5) {
            worldPoint = worldPoint.dy(-1);
            attempts++;
        }
        Movement.walk(worldPoint);
        return true;
    }
}
