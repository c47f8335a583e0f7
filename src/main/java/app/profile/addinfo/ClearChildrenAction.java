/*
 * Defines a singleton ViewAction named ClearChildren. equals holds for any ClearChildrenAction
 * instance, hashCode returns one fixed constant, and toString gives ClearChildren.
 */
package app.profile.addinfo;

public final class ClearChildrenAction extends ViewAction {
    public static final ClearChildrenAction INSTANCE = new ClearChildrenAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearChildrenAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 748329050;
    }

    @Override
    public final String toString() {
        return "ClearChildren";
    }
}
