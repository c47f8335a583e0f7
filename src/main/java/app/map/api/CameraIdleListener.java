/*
 * Single-method callback contract for camera-idle notifications, taking no arguments.
 */
package app.map.api;

public interface CameraIdleListener {
    void onCameraIdle();
}
