package app.ui.listener;

/**
 * Stateless singleton call action; equality checks only the class, so all instances are equal and
 * share one constant hash code.
 */
public final class MakeCallAction extends ReviewAction {

    public static final MakeCallAction INSTANCE = new MakeCallAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MakeCallAction) && true;
    }

    @Override
    public final int hashCode() {
        return 1459338660;
    }

    @Override
    public final String toString() {
        return "MakeCall";
    }
}
