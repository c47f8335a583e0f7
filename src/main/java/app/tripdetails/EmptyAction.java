/*
 * Shared TripDetailsComponentAction singleton; unlike its neighbours, it overrides no equals,
 * hashCode or toString.
 */
package app.tripdetails;

public final class EmptyAction extends TripDetailsComponentAction {
    public static final EmptyAction INSTANCE = new EmptyAction();
}
