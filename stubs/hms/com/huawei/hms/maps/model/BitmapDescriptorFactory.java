// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return new BitmapDescriptor(bitmap); }
    public static BitmapDescriptor defaultMarker() { return new BitmapDescriptor(null); }
}
