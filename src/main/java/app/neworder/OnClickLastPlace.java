/*
 * Field-less new-order action kept in a static instance. equals tests only the type, hashCode is
 * constant and toString returns the class name, so any two objects can stand in for each other.
 */
package app.neworder;

public final class OnClickLastPlace extends NewOrderAction {
    public static final OnClickLastPlace instance = new OnClickLastPlace();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnClickLastPlace)) {
            return false;
        }
        OnClickLastPlace onClickLastPlace = (OnClickLastPlace) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1339732927;
    }

    @Override
    public final String toString() {
        return "OnClickLastPlace";
    }
}
