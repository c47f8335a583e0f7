/*
 * Field-less driver wait event offered as a single INSTANCE; equals is true for any
 * CloseDriverOnMapInfo, hashCode returns one fixed value and toString returns the class name.
 */
package driverwait;

public final class CloseDriverOnMapInfo extends DriverWaitEvent {
    public static final CloseDriverOnMapInfo INSTANCE = new CloseDriverOnMapInfo();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CloseDriverOnMapInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1364571558;
    }

    @Override
    public final String toString() {
        return "CloseDriverOnMapInfo";
    }
}
