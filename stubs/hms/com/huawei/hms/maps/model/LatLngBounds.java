// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps.model;

/**
 * Longitudes here are a plain minimum and maximum, so bounds and centres that cross the 180th
 * meridian come out differently from the map kit's.
 */
public final class LatLngBounds {
    public final LatLng southwest; public final LatLng northeast;
    public LatLngBounds(LatLng southwest, LatLng northeast) { this.southwest = southwest; this.northeast = northeast; }
    public LatLng getCenter() { return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2); }
    public static Builder builder() { return new Builder(); }
    public static final class Builder {
        private double s = Double.POSITIVE_INFINITY, n = Double.NEGATIVE_INFINITY, w = Double.POSITIVE_INFINITY, e = Double.NEGATIVE_INFINITY;
        public Builder include(LatLng p) { s = Math.min(s, p.latitude); n = Math.max(n, p.latitude); w = Math.min(w, p.longitude); e = Math.max(e, p.longitude); return this; }
        public LatLngBounds build() { if (s > n) throw new IllegalStateException("no included points"); return new LatLngBounds(new LatLng(s, w), new LatLng(n, e)); }
    }
}
