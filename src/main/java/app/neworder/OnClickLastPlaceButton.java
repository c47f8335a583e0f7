/*
 * Singleton action value: equals accepts the same object or any OnClickLastPlaceButton, hashCode
 * is a fixed constant and toString gives the class name, so all instances compare and hash alike.
 */
package app.neworder;

public final class OnClickLastPlaceButton extends NewOrderAction {
    public static final OnClickLastPlaceButton INSTANCE = new OnClickLastPlaceButton();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OnClickLastPlaceButton)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1859501009;
    }

    @Override
    public final String toString() {
        return "OnClickLastPlaceButton";
    }
}
