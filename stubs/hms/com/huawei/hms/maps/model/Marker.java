// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps.model;

public final class Marker {
    private LatLng position; private float zIndex; private boolean visible = true; private Object tag;
    public Marker(MarkerOptions o) { position = o.getPosition(); zIndex = o.getZIndex(); }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; }
    public void setIcon(BitmapDescriptor icon) { }
    public void setZIndex(float z) { zIndex = z; }
    public void setVisible(boolean v) { visible = v; }
    public boolean isVisible() { return visible; }
    public void setTag(Object t) { tag = t; }
    public Object getTag() { return tag; }
    public void remove() { visible = false; }
}
