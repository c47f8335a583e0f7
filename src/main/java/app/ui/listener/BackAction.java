/*
 * Stateless singleton back action; equality checks only the class, so every instance equals
 * INSTANCE and all share one constant hash code.
 */
package app.ui.listener;

public final class BackAction extends ReviewAction {

    public static final BackAction INSTANCE = new BackAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BackAction) && true;
    }

    @Override
    public final int hashCode() {
        return -138915553;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}
