/*
 * Marker action for the new-order flow, with no fields. Because equals checks only the type and
 * hashCode is a constant, the equals/hashCode contract holds for every instance, not only the
 * shared one.
 */
package app.neworder;

public final class OnClickFirstPlaceIcon extends NewOrderAction {
    public static final OnClickFirstPlaceIcon instance = new OnClickFirstPlaceIcon();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnClickFirstPlaceIcon)) {
            return false;
        }
        OnClickFirstPlaceIcon onClickFirstPlaceIcon = (OnClickFirstPlaceIcon) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1732194;
    }

    @Override
    public final String toString() {
        return "OnClickFirstPlaceIcon";
    }
}
