package app.map.api;

/** Receives the map's camera move cancel events through CameraMoveCanceledCallback. */
public interface MapCallbackTarget {
}
