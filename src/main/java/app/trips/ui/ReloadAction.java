/*
 * Declares ReloadAction, a TripsAction subclass with no members beyond its shared INSTANCE.
 */
package app.trips.ui;

public final class ReloadAction extends TripsAction {
    public static final ReloadAction INSTANCE = new ReloadAction();
}
