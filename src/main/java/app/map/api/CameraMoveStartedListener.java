/*
 * Single-method callback that receives an int reason when camera movement starts.
 */
package app.map.api;

public interface CameraMoveStartedListener {
    void onCameraMoveStarted(int reason);
}
