package app.orders.updates;

/**
 * Base of the actions the confirm-updates component sends to its view (ConfirmUpdatesCancel).
 */
public abstract class CancelStatus {
}
