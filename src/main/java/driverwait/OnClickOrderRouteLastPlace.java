/*
 * Stateless driver wait event available as a single INSTANCE; equals is true for any
 * OnClickOrderRouteLastPlace, hashCode never varies and toString returns the class name as
 * written.
 */
package driverwait;

public final class OnClickOrderRouteLastPlace extends DriverWaitEvent {
    public static final OnClickOrderRouteLastPlace INSTANCE = new OnClickOrderRouteLastPlace();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickOrderRouteLastPlace)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2005278088;
    }

    @Override
    public final String toString() {
        return "OnClickOrderRouteLastPlace";
    }
}
