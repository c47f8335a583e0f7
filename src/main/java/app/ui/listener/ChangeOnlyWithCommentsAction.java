/*
 * Stateless singleton review action whose equals holds for any instance of this class, paired with
 * a constant hash code and a fixed toString name.
 */
package app.ui.listener;

public final class ChangeOnlyWithCommentsAction extends ReviewAction {

    public static final ChangeOnlyWithCommentsAction INSTANCE = new ChangeOnlyWithCommentsAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChangeOnlyWithCommentsAction) && true;
    }

    @Override
    public final int hashCode() {
        return 1718338734;
    }

    @Override
    public final String toString() {
        return "ChangeOnlyWithComments";
    }
}
