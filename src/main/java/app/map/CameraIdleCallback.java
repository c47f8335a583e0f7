/*
 * Adapts the camera-idle events of both the Huawei and the Google map SDKs to one
 * CameraIdleListener, so a single handler serves whichever map is in use.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import app.map.api.CameraIdleListener;

public final class CameraIdleCallback implements HuaweiMap.OnCameraIdleListener, GoogleMap.OnCameraIdleListener {

    public final int variant;

    public final CameraIdleListener target;

    public CameraIdleCallback(CameraIdleListener cameraIdleListener, int index) {
        this.variant = index;
        this.target = cameraIdleListener;
    }

    /**
     * One method meets both SDK interfaces, since each declares onCameraIdle() with no arguments.
     */
    @Override // com.huawei.hms.maps.HuaweiMap.OnCameraIdleListener
    public final void onCameraIdle() {
        // Both branches make the same call, so any variant value, including ones other than 0,
        // ends in target.onCameraIdle().
        switch (this.variant) {
            case 0:
                this.target.onCameraIdle();
                return;
            default:
                this.target.onCameraIdle();
                return;
        }
    }
}
