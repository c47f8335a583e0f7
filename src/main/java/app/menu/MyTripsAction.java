/*
 * Field-less menu action printed as "MyTrips". Equality is decided by the class check alone, which
 * keeps it consistent with the fixed hashCode.
 */
package app.menu;

public final class MyTripsAction extends MenuAction {

    public static final MyTripsAction instance = new MyTripsAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTripsAction)) return false;
        final MyTripsAction it = (MyTripsAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 1286573408;
    }

    @Override
    public String toString() {
        return "MyTrips";
    }

}
