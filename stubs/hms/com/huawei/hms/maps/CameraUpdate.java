// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
/** A camera move worked out offline: it turns the map's camera position into the next one. */
public final class CameraUpdate {
    interface Move { CameraPosition apply(CameraPosition from); }
    final Move move;
    CameraUpdate(Move move) { this.move = move; }
}
