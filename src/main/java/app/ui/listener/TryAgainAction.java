package app.ui.listener;

/**
 * Stateless singleton retry action; equality checks only the class, so every instance equals
 * INSTANCE and all share one constant hash code.
 */
public final class TryAgainAction extends ReviewAction {

    public static final TryAgainAction INSTANCE = new TryAgainAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TryAgainAction) && true;
    }

    @Override
    public final int hashCode() {
        return -949563747;
    }

    @Override
    public final String toString() {
        return "TryAgain";
    }
}
