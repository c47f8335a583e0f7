/*
 * On every camera move reported by the Huawei or the Google map, closes the map view's open info
 * views and then refreshes the marker icons for the current zoom. The constructor accepts only a
 * MapEventDispatcher and target is final, so the casts in onCameraMove always succeed. The
 * dispatcher's mapView field is read afresh on each event rather than kept here.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import app.map.api.CameraMoveListenerTarget;
import app.map3.MapEventDispatcher;
import ua.com.soltetec.ui.view.map.AppMapView;

public final class CameraMoveCallback implements HuaweiMap.OnCameraMoveListener, GoogleMap.OnCameraMoveListener {

    public final int variant;

    public final CameraMoveListenerTarget target;

    public CameraMoveCallback(MapEventDispatcher mapEventDispatcher, int index) {
        this.variant = index;
        this.target = mapEventDispatcher;
    }

    @Override // com.huawei.hms.maps.HuaweiMap.OnCameraMoveListener
    public final void onCameraMove() {
        AppMapView appMapView;
        // The variant value picks between two identical branches, so it has no effect on what
        // runs.
        switch (this.variant) {
            case 0:
                MapEventDispatcher mapEventDispatcher = (MapEventDispatcher) this.target;
                // getClass() throws NullPointerException when target is null, before mapView is
                // read.
                mapEventDispatcher.getClass();
                appMapView = mapEventDispatcher.mapView;
                appMapView.dismissInfoViews();
                appMapView.updateMarkerZoomIcons();
                return;
            default:
                MapEventDispatcher mapEventDispatcher2 = (MapEventDispatcher) this.target;
                mapEventDispatcher2.getClass();
                appMapView = mapEventDispatcher2.mapView;
                appMapView.dismissInfoViews();
                appMapView.updateMarkerZoomIcons();
                return;
        }
    }
}
