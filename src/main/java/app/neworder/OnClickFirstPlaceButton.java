/*
 * New-order action with no state, reached through its static instance. The type check in equals is
 * the only test, so all OnClickFirstPlaceButton objects compare equal and share one constant hash.
 */
package app.neworder;

public final class OnClickFirstPlaceButton extends NewOrderAction {
    public static final OnClickFirstPlaceButton instance = new OnClickFirstPlaceButton();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnClickFirstPlaceButton)) {
            return false;
        }
        OnClickFirstPlaceButton onClickFirstPlaceButton = (OnClickFirstPlaceButton) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1481016027;
    }

    @Override
    public final String toString() {
        return "OnClickFirstPlaceButton";
    }
}
