// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps.model;

import android.content.Context;
public final class MapStyleOptions {
    private final String json;
    public MapStyleOptions(String json) { this.json = json; }
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) { return new MapStyleOptions(String.valueOf(resourceId)); }
}
