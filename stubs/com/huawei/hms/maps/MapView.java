// Stand-in for HMS Map Kit MapView (Huawei Mobile Services, not served): an empty view where the Huawei map would be drawn.
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private HuaweiMap map;

    public MapView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** Hands the view's map, made on the first call at the view's size, to the callback on the UI thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new HuaweiMap(getWidth(), getHeight());
        }
        post(() -> callback.onMapReady(map));
    }
}
