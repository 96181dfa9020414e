// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps;

import android.graphics.Point;
import com.huawei.hms.maps.model.LatLng;

/** The screen projection of a map that draws nothing: every location maps to the view's origin. */
public final class Projection {
    public Point toScreenLocation(LatLng location) { return new Point(0, 0); }
}
