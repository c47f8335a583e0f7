/*
 * Bridges a Kotlin no-argument function to CameraIdleListener, invoking it on every onCameraIdle
 * call.
 */
package app.map.api;

import kotlin.jvm.functions.Function0;

public final class CameraIdleAdapter implements CameraIdleListener {

    public final Function0 callback;

    public CameraIdleAdapter(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onCameraIdle() {
        callback.invoke();
    }

}
