/*
 * Callback pair notified when an operation is cancelled or when it finishes.
 */
package app.map3;

public interface CancelFinishListener {
    void onCancel();

    void onFinish();
}
