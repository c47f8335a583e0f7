package app.mvi;

/**
 * Adds nothing to StateHolder; click listeners cast it to Channel2 to send actions.
 */
public interface ChanViewAction extends StateHolder {
}
