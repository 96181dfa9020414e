// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps.model;

public final class MarkerOptions {
    private LatLng position; private BitmapDescriptor icon; private float zIndex; private String title;
    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }
    public MarkerOptions zIndex(float z) { zIndex = z; return this; }
    public MarkerOptions title(String t) { title = t; return this; }
    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getZIndex() { return zIndex; }
    public String getTitle() { return title; }
}
