/*
 * Stateless new-order action exposed through the shared instance field. With no fields to compare,
 * equals returns true for any OnClickDeleteLastPlace and hashCode returns one constant, so
 * separately created objects still match.
 */
package app.neworder;

public final class OnClickDeleteLastPlace extends NewOrderAction {
    public static final OnClickDeleteLastPlace instance = new OnClickDeleteLastPlace();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnClickDeleteLastPlace)) {
            return false;
        }
        OnClickDeleteLastPlace onClickDeleteLastPlace = (OnClickDeleteLastPlace) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1357413420;
    }

    @Override
    public final String toString() {
        return "OnClickDeleteLastPlace";
    }
}
