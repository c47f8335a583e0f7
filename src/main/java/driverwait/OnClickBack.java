/*
 * Driver wait event without data, shared as INSTANCE; any OnClickBack equals any other since only
 * the type is checked, with a constant hash and its name as text.
 */
package driverwait;

public final class OnClickBack extends DriverWaitEvent {
    public static final OnClickBack INSTANCE = new OnClickBack();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickBack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1105478741;
    }

    @Override
    public final String toString() {
        return "OnClickBack";
    }
}
