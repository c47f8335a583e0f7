/*
 * Singleton action value: equals accepts the same object or any OnClickLastPlaceIcon, hashCode
 * returns one fixed constant and toString gives the class name, so all instances compare equal.
 */
package app.neworder;

public final class OnClickLastPlaceIcon extends NewOrderAction {
    public static final OnClickLastPlaceIcon INSTANCE = new OnClickLastPlaceIcon();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OnClickLastPlaceIcon)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1209045800;
    }

    @Override
    public final String toString() {
        return "OnClickLastPlaceIcon";
    }
}
