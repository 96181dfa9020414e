// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps;

/**
 * In this stub each setter only stores a flag for its getter, and no map control or gesture
 * changes as it would in the map kit.
 */
public final class UiSettings {
    private boolean zoomControls = true, myLocationButton = true, zoomGestures = true, scrollGestures = true, rotateGestures = true, tiltGestures = true, compass = true, mapToolbar = true, allGestures = true;
    public boolean isZoomControlsEnabled() { return zoomControls; } public void setZoomControlsEnabled(boolean v) { zoomControls = v; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; } public void setMyLocationButtonEnabled(boolean v) { myLocationButton = v; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; } public void setZoomGesturesEnabled(boolean v) { zoomGestures = v; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; } public void setScrollGesturesEnabled(boolean v) { scrollGestures = v; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; } public void setRotateGesturesEnabled(boolean v) { rotateGestures = v; }
    public boolean isTiltGesturesEnabled() { return tiltGestures; } public void setTiltGesturesEnabled(boolean v) { tiltGestures = v; }
    public boolean isCompassEnabled() { return compass; } public void setCompassEnabled(boolean v) { compass = v; }
    public boolean isMapToolbarEnabled() { return mapToolbar; } public void setMapToolbarEnabled(boolean v) { mapToolbar = v; }
    public void setAllGesturesEnabled(boolean v) { allGestures = v; zoomGestures = v; scrollGestures = v; rotateGestures = v; tiltGestures = v; }
}
