package app.map.api;

/** Told when a camera animation started through the map wrapper ends or is cancelled. */
public interface AnimationFinishCallback {
    void onFinish();

    void onCancel();
}
