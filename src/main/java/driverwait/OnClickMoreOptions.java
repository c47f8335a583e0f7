/*
 * Field-less driver wait event shared as INSTANCE; equals accepts any OnClickMoreOptions, so
 * separate objects are interchangeable, hashing to one constant and printing their class name.
 */
package driverwait;

public final class OnClickMoreOptions extends DriverWaitEvent {
    public static final OnClickMoreOptions INSTANCE = new OnClickMoreOptions();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickMoreOptions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -23227813;
    }

    @Override
    public final String toString() {
        return "OnClickMoreOptions";
    }
}
