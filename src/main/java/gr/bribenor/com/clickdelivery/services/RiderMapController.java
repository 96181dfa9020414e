package gr.bribenor.com.clickdelivery.services;

import gr.bribenor.com.clickdelivery.data.model.ViewLocation;

import java.util.List;

import functions.Predicate2;

/**
 * Drives the rider-tracking map, which can be switched between a 2D and a 3D presentation.
 */
public interface RiderMapController {
    boolean in3DMode();

    boolean isAnimating();

    /**
     * The mode is passed in as is3dActive rather than read from in3DMode(). The result therefore
     * follows the caller's flag, even if it differs from the map's current mode.
     */
    List<ViewLocation> calculateBounds(ViewLocation location, ViewLocation origin, ViewLocation dest, List<ViewLocation> allPoints, boolean is3dActive);

    void clear();

    void switchMapTo3D();

    void switchMapTo2D();

    void debugRiderLocation(ViewLocation riderLoc);

    /**
     * orderId ties each update to one order. The two Predicate2 arguments are handed to the
     * implementation, which decides from them how the 3D glow behaves.
     */
    void updateRiderLocation(long orderId, ViewLocation newRiderLoc, ViewLocation originLoc, ViewLocation destLoc,
                             Predicate2 is3dGlowRequired,
                             Predicate2 is3dGlowDisabled);

    void setupMapLogo();
}
