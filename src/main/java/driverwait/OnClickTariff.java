/*
 * Driver wait event carrying no fields, shared as INSTANCE; equals compares only the class, so
 * every OnClickTariff is equal, hashing to a constant and printing its name.
 */
package driverwait;

public final class OnClickTariff extends DriverWaitEvent {
    public static final OnClickTariff INSTANCE = new OnClickTariff();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickTariff)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2023920914;
    }

    @Override
    public final String toString() {
        return "OnClickTariff";
    }
}
