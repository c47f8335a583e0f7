/*
 * Declares CancelReasonEvent, a TripsAction subclass with no members beyond its shared INSTANCE.
 */
package app.trips.ui;

public final class CancelReasonEvent extends TripsAction {
    public static final CancelReasonEvent INSTANCE = new CancelReasonEvent();
}
