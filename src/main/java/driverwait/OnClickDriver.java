/*
 * Stateless driver wait event exposed as INSTANCE; since only the type is compared, any two
 * OnClickDriver objects are equal and share one constant hash code.
 */
package driverwait;

public final class OnClickDriver extends DriverWaitEvent {
    public static final OnClickDriver INSTANCE = new OnClickDriver();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickDriver)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1581298710;
    }

    @Override
    public final String toString() {
        return "OnClickDriver";
    }
}
