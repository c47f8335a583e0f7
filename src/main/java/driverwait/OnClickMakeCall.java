/*
 * Driver wait event holding no data, kept as one INSTANCE; equality is by class alone, hashCode is
 * a fixed value and toString returns OnClickMakeCall.
 */
package driverwait;

public final class OnClickMakeCall extends DriverWaitEvent {
    public static final OnClickMakeCall INSTANCE = new OnClickMakeCall();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickMakeCall)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -152099366;
    }

    @Override
    public final String toString() {
        return "OnClickMakeCall";
    }
}
