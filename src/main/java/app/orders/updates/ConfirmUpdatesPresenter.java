package app.orders.updates;

/**
 * Base of the answers the confirm-updates alert sends to its component (ConfirmUpdatesDefault).
 */
public abstract class ConfirmUpdatesPresenter {
}
