/*
 * Defines a singleton ViewAction named ClearSex. equals holds for any ClearSexAction instance,
 * hashCode returns one fixed constant, and toString gives ClearSex.
 */
package app.profile.addinfo;

public final class ClearSexAction extends ViewAction {
    public static final ClearSexAction INSTANCE = new ClearSexAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearSexAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2066167083;
    }

    @Override
    public final String toString() {
        return "ClearSex";
    }
}
