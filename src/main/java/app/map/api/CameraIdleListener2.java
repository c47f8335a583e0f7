package app.map.api;

/** Receives the map's camera idle events through the map wrapper's forwarders. */
public interface CameraIdleListener2 {
}
