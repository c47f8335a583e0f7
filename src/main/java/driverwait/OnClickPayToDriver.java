/*
 * Driver wait event with no data, shared as INSTANCE; equality checks only the type, so all
 * OnClickPayToDriver objects match, with one constant hash and their name as text.
 */
package driverwait;

public final class OnClickPayToDriver extends DriverWaitEvent {
    public static final OnClickPayToDriver INSTANCE = new OnClickPayToDriver();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickPayToDriver)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -624386019;
    }

    @Override
    public final String toString() {
        return "OnClickPayToDriver";
    }
}
