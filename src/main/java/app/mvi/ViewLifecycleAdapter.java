package app.mvi;

/**
 * Every hook does nothing by default, and back is not consumed unless overridden.
 */
public abstract class ViewLifecycleAdapter {
    public void onAttached() {
    }

    public void onDetached() {
    }

    /**
     * @return True, if back event consumed.
     */
    public boolean onBack() {
        return false;
    }
}
