/*
 * Driver wait event without fields, provided as INSTANCE; every OnClickOrderOptions equals every
 * other because only the class is checked, with a fixed hash and name text.
 */
package driverwait;

public final class OnClickOrderOptions extends DriverWaitEvent {
    public static final OnClickOrderOptions INSTANCE = new OnClickOrderOptions();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickOrderOptions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1560128290;
    }

    @Override
    public final String toString() {
        return "OnClickOrderOptions";
    }
}
