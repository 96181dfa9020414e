// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;
public final class BitmapDescriptor {
    final Bitmap bitmap;
    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }
}
