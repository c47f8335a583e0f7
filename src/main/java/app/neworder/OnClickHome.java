/*
 * Stateless new-order action with a shared instance. All OnClickHome objects are equal, hash alike
 * and print as the class name, so the type alone identifies the event.
 */
package app.neworder;

public final class OnClickHome extends NewOrderAction {
    public static final OnClickHome instance = new OnClickHome();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnClickHome)) {
            return false;
        }
        OnClickHome onClickHome = (OnClickHome) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1913638799;
    }

    @Override
    public final String toString() {
        return "OnClickHome";
    }
}
