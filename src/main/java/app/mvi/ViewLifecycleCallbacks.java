package app.mvi;

/**
 * Lifecycle hooks with no default bodies; implementers must provide every one.
 */
public interface ViewLifecycleCallbacks {
    void onCreate();

    void onDestroy();

    void onResume();

    void onPause();

    /**
     * @return true, if back event consumed.
     */
    boolean onBack();
}
