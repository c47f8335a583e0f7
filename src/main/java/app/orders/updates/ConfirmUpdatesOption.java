/*
 * Defines two shared UpdatesStatus instances, NOT_EXPIRED and EXPIRED, which carry no fields of
 * their own.
 */
package app.orders.updates;

import app.layout.UpdatesStatus;

public final class ConfirmUpdatesOption extends UpdatesStatus {
    public static final ConfirmUpdatesOption NOT_EXPIRED = new ConfirmUpdatesOption();
    public static final ConfirmUpdatesOption EXPIRED = new ConfirmUpdatesOption();
}
