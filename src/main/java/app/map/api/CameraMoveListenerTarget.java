package app.map.api;

/** Receives the map's camera move events through CameraMoveCallback. */
public interface CameraMoveListenerTarget {
}
