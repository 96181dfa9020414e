package gr.bribenor.com.clickdelivery.services;

import gr.bribenor.com.clickdelivery.data.model.ViewLocation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
     * orderId ties each update to one order. The first function receives the points the map bounds
     * should fit, the second the rider's shown location (OrderTrackingMapView passes both).
     */
    void updateRiderLocation(long orderId, ViewLocation newRiderLoc, ViewLocation originLoc, ViewLocation destLoc,
                             Function1<List<ViewLocation>, Unit> is3dGlowRequired,
                             Function1<ViewLocation, Unit> is3dGlowDisabled);

    void setupMapLogo();
}
