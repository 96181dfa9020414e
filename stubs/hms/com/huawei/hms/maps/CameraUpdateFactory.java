// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
/**
 * Updates swap only target or zoom; unlike the real map, bounds moves the centre without fitting
 * zoom or padding, and scrollBy does not pan.
 */
public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(final LatLng p) { return new CameraUpdate(from -> new CameraPosition(p, from.zoom, from.tilt, from.bearing)); }
    public static CameraUpdate newLatLngZoom(final LatLng p, final float zoom) { return new CameraUpdate(from -> new CameraPosition(p, zoom, from.tilt, from.bearing)); }
    public static CameraUpdate newLatLngBounds(final LatLngBounds b, int padding) { return new CameraUpdate(from -> new CameraPosition(b.getCenter(), from.zoom, from.tilt, from.bearing)); }
    public static CameraUpdate newLatLngBounds(final LatLngBounds b, int width, int height, int padding) { return newLatLngBounds(b, padding); }
    public static CameraUpdate zoomTo(final float zoom) { return new CameraUpdate(from -> new CameraPosition(from.target, zoom, from.tilt, from.bearing)); }
    public static CameraUpdate scrollBy(float x, float y) { return new CameraUpdate(from -> from); }
}
