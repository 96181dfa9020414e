// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
/** A map with no tiles: it keeps its camera, markers and listeners, and draws nothing. */
public class HuaweiMap {
    /**
     * A map with no tiles: camera moves apply at once, calling the move-started listener and then
     * the idle listener before returning.
     */
    public static final int MAP_TYPE_NORMAL = 1;
    public interface OnCameraMoveStartedListener { int REASON_GESTURE = 1; int REASON_API_ANIMATION = 2; int REASON_DEVELOPER_ANIMATION = 3; void onCameraMoveStarted(int reason); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private OnCameraMoveStartedListener moveStarted; private OnCameraIdleListener idle;
    public UiSettings getUiSettings() { return uiSettings; }
    public CameraPosition getCameraPosition() { return camera; }
    public void moveCamera(CameraUpdate update) { if (moveStarted != null) moveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); camera = update.move.apply(camera); if (idle != null) idle.onCameraIdle(); }
    /**
     * Unlike the real map, nothing animates here: the camera jumps and idle fires before this
     * returns.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }
    public Marker addMarker(MarkerOptions options) { return new Marker(options); }
    public boolean setMapStyle(MapStyleOptions style) { return true; }
    public void setPadding(int left, int top, int right, int bottom) { }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { moveStarted = l; }
    public void setOnCameraIdleListener(OnCameraIdleListener l) { idle = l; }
    public void setOnCameraMoveListener(OnCameraMoveListener l) { }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { }
    public void setOnMapClickListener(OnMapClickListener l) { }
    /**
     * Called at once here, whereas the real map calls it only after its tiles have loaded.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback l) { if (l != null) l.onMapLoaded(); }
    public void setMyLocationEnabled(boolean enabled) { }
    public void setBuildingsEnabled(boolean enabled) { }
    public void setMapType(int type) { }
    public void clear() { }
    private float minZoomPreference = 3f, maxZoomPreference = 20f;
    public float getMinZoomPreference() { return minZoomPreference; } public void setMinZoomPreference(float zoom) { minZoomPreference = zoom; }
    public float getMaxZoomPreference() { return maxZoomPreference; } public void setMaxZoomPreference(float zoom) { maxZoomPreference = zoom; }
    private final Projection projection = new Projection();
    public Projection getProjection() { return projection; }
}
