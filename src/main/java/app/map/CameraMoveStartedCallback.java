/*
 * Forwards the camera-move-started event from either the Huawei or the Google map to one
 * CameraMoveStartedListener, passing the SDK's reason code through unchanged.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import app.map.api.CameraMoveStartedListener;

public final class CameraMoveStartedCallback implements HuaweiMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveStartedListener {

    public final int variant;

    public final CameraMoveStartedListener target;

    public CameraMoveStartedCallback(CameraMoveStartedListener cameraMoveStartedListener, int index) {
        this.variant = index;
        this.target = cameraMoveStartedListener;
    }

    @Override // com.huawei.hms.maps.HuaweiMap.OnCameraMoveStartedListener
    public final void onCameraMoveStarted(int reason) {
        // Both branches forward the same reason to the same target, so variant does not change the
        // outcome.
        switch (this.variant) {
            case 0:
                this.target.onCameraMoveStarted(reason);
                return;
            default:
                this.target.onCameraMoveStarted(reason);
                return;
        }
    }
}
