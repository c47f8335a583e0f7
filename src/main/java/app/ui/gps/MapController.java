package app.ui.gps;

import app.map.ui2.MapListener;
import app.map2.LatLon;
import kotlin.jvm.functions.Function1;

/**
 * Map contract used by the place search screen: a position getter, a listener, a my-location
 * toggle and a marker click callback.
 */
public interface MapController {
    LatLon getCurrentPosition();

    void setListener(MapListener mapListener);

    void setMyLocationEnabled(boolean enabled);

    void setOnMarkerClick(Function1 onMarkerClick);
}
