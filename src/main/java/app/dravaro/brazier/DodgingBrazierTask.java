/*
 * Moves the player one tile south of the brazier spot during the same phase in which the burning
 * task runs. Nothing happens unless some object whose lower-cased name contains STRINGS[0] is near
 * the spot. The check then looks only at BRAZIER_OBJECT_ID objects in the spot's own x column.
 */
package app.dravaro.brazier;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

/**
 * Steps one tile south of the brazier spot when an object with {@link #BRAZIER_OBJECT_ID}
 * stands close to the north of it in the same column.
 */
@TaskDesc(name = "Dodging Brazier", priority = 2147482647, blocking = true)
public class DodgingBrazierTask extends Task {
    public static final int BRAZIER_OBJECT_ID = 26690;

    // object name part
    private static final String[] STRINGS = {
            decryptBlowfish("", "")
    };

    @Inject
    protected DravaroContext context;

    @Override
    public boolean run() {
        if (!context.isInRegion() || context.isDravaroAlive() || context.isRespawning()) {
            return false;
        }
        var local = Players.getLocal();
        var brazierPoint = context.getBrazier().getPoint();

        var bobject = TileObjects.getNearest(brazierPoint, object ->
                object.getName() != null &&
                        object.getName().toLowerCase(Locale.ROOT).contains(STRINGS[0]));

        if (bobject == null) {
            return false;
        }

        // The exact world X match keeps only objects straight north or south of the spot.
        var brazier = TileObjects.getNearest(brazierPoint, object -> object.getId() == BRAZIER_OBJECT_ID && object.getWorldX() == brazierPoint.getWorldX());
        if (brazier == null) {
            return false;
        }

        var distance = brazier.distanceTo(brazierPoint);
        // With the spot at y=100 and the object at y=102, the distance is 2 and the object lies
        // north, so the destination is y=99.
        if (distance <= 3 && brazier.getWorldY() > brazierPoint.getWorldY()) {
            // move one south
            var destination = brazierPoint.dy(-1);
            // Returns true without a new move order, so the task stays active while the player
            // waits on the tile.
            if (local.getWorldLocation().equals(destination)) {
                // already on the destination
                return true;
            }
            Movement.setDestination(destination);
            return true;
        }

        return false;
    }

    /**
     * Uses the full digest as the Blowfish key, and any failure is printed and returns null.
     */
    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
