/*
 * Data-free new-order action with a shared instance. Every OnClickFirstPlace equals every other
 * one, the hash never varies, and the text form is just the class name.
 */
package app.neworder;

public final class OnClickFirstPlace extends NewOrderAction {
    public static final OnClickFirstPlace instance = new OnClickFirstPlace();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnClickFirstPlace)) {
            return false;
        }
        OnClickFirstPlace onClickFirstPlace = (OnClickFirstPlace) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 856164937;
    }

    @Override
    public final String toString() {
        return "OnClickFirstPlace";
    }
}
