/*
 * Declares ClearTripsAction, a TripsAction subclass with no members beyond its shared INSTANCE.
 */
package app.trips.ui;

public final class ClearTripsAction extends TripsAction {
    public static final ClearTripsAction INSTANCE = new ClearTripsAction();
}
