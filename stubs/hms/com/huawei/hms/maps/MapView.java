// Stand-in for Huawei HMS Core map kit (not served by Maven Central); offline, called members only.
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
/** A blank map view: getMapAsync hands over a tile-less HuaweiMap once the view has been created. */
public class MapView extends FrameLayout {
    private final HuaweiMap map = new HuaweiMap();
    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
    public void getMapAsync(final OnMapReadyCallback callback) { post(() -> callback.onMapReady(map)); }
    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroy() { }
    public void onLowMemory() { }
    public void onSaveInstanceState(Bundle outState) { }
}
