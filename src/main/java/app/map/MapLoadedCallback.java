/*
 * Runs the callback held by a CameraIdleAdapter once the Huawei or the Google map reports that it
 * has loaded.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import app.map.api.CameraIdleAdapter;

public final class MapLoadedCallback implements HuaweiMap.OnMapLoadedCallback, GoogleMap.OnMapLoadedCallback {

    public final int variant;

    public final CameraIdleAdapter target;

    public MapLoadedCallback(CameraIdleAdapter cameraIdleAdapter, int index) {
        this.variant = index;
        this.target = cameraIdleAdapter;
    }

    @Override // com.huawei.hms.maps.HuaweiMap.OnMapLoadedCallback
    public final void onMapLoaded() {
        // Either branch calls target.callback.invoke(), so the variant value has no effect.
        switch (this.variant) {
            case 0:
                this.target.callback.invoke();
                return;
            default:
                this.target.callback.invoke();
                return;
        }
    }
}
