package app.map.api;

/**
 * Told when a camera animation started through the map wrapper ends; a cancel is ignored unless
 * onCancel is overridden, so a lambda can stand for the finish alone.
 */
public interface AnimationFinishCallback {
    void onFinish();

    default void onCancel() {
    }
}
