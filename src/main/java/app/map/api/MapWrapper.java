/*
 * Contract for a map implementation. It covers setup with a context and style, location and
 * padding configuration, reading the camera, adding and animating markers, polylines and circles,
 * and registering listeners. Listeners arrive either as Kotlin functions or as the single-method
 * interfaces of this package, so an implementation must bridge both kinds.
 */
package app.map.api;

import android.content.Context;
import android.graphics.Point;

import animation.keyframes.MarkerOptionsData;

import app.map.CameraPositionWrapper;
import app.map.CircleWrapper;
import app.map.PolygonAdapter;
import app.map.PolylineAdapter;
import app.map.UiSettingsAdapter;

import app.map2.LatLon;
import app.map2.PolylineOptions2;

import app.map3.InfoWindowAdapter;
import app.map3.MapEventDispatcher;

import app.order.time.BindingFactory;

import com.ua.soltetec.services.map.components.Marker;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface MapWrapper {

    // ---- Compat / lifecycle ----

    void initialize(Context context, MapStyle mapStyle);

    void onDestroy();

    // ---- Configuration ----

    void setMyLocationEnabled(boolean enabled);

    void setLocationSource(BindingFactory source);

    void setPadding(int left, int top, int right, int bottom);

    // ---- UI Settings ----

    UiSettingsAdapter getUiSettings();

    // ---- Camera movement ----

    CameraPositionWrapper getCameraPosition();

    PolygonAdapter buildCameraUpdate(int width, int height, List<LatLon> points);

    // ---- Markers ----

    Marker addMarker(MarkerOptionsData options);

    void setMarkerRotation(LatLon latLon, float rotation);

    /**
     * Completion is reported through AnimationFinishCallback, as with animateAlongPath.
     */
    void animateMarker(LatLon latLon, float duration, int someInt, AnimationFinishCallback callback);

    void setElevation(LatLon latLon, float elevation);

    /**
     * Whether latLon lies inside the bounds of the map's visible region.
     */
    boolean isInVisibleRegion(LatLon latLon);

    // ---- Coordinates / projection ----

    Point toScreenLocation2(LatLon latLon);

    // ---- Polyline ----

    PolylineAdapter addPolyline2(PolylineOptions2 options);

    /**
     * Removal takes a MapEventDispatcher, not the PolylineAdapter that addPolyline2 returns;
     * removeCircle likewise does not take the CircleWrapper from addCircle2.
     */
    void removePolyline(MapEventDispatcher dispatcher);

    // ---- Circle ----

    CircleWrapper addCircle2(MarkerOptionsData options);

    void removeCircle(MapEventDispatcher dispatcher);

    // ---- Listeners ----

    void setOnMapLoadedCallback(Function0 callback);

    /**
     * Camera moves and map clicks use Kotlin Function1, while move-start, idle and marker clicks
     * use this package's interfaces.
     */
    void setOnCameraMoveListener(Function1 listener);

    void setOnCameraMoveStartedListener(CameraMoveStartedListener listener);

    void setOnCameraIdleListener(CameraIdleListener listener);

    void setOnMapClickListener(Function1 listener);

    void setOnMarkerClickListener(MarkerClickListener listener);

    void setOnPolylineClickListener(MapEventDispatcher listener);

    void setOnCircleClickListener(InfoWindowAdapter listener);

    void removeTileOverlay(MapEventDispatcher dispatcher);

    // ---- Operations ----

    void animateAlongPath(LatLon[] path, AnimationFinishCallback callback);

    void clear();

    void stopAnimation();

    // ---- Zoom levels ----

    float getMinZoomLevel();

    float getMaxZoomLevel();

}
