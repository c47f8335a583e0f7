/*
 * A field-less UiEvent with a shared INSTANCE. Any two instances of the class are equal, and
 * hashCode and toString return fixed constants, so every instance agrees with the others.
 */
package app.check;

import app.storage2.UiEvent;

public final class OnPayToDriverCard extends UiEvent {
    public static final OnPayToDriverCard INSTANCE = new OnPayToDriverCard();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPayToDriverCard)) {
            return false;
        }
        ((OnPayToDriverCard) obj).getClass();
        return true;
    }

    public final int hashCode() {
        return -1282110616;
    }

    public final String toString() {
        return "OnPayToDriverCard";
    }
}
