// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps;

public interface OnMapReadyCallback { void onMapReady(HuaweiMap map); }
