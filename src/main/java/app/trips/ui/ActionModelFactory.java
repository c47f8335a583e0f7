/*
 * Declares ActionModelFactory, a TripsAction subclass with no members beyond its shared INSTANCE.
 */
package app.trips.ui;

public final class ActionModelFactory extends TripsAction {
    public static final ActionModelFactory INSTANCE = new ActionModelFactory();
}
