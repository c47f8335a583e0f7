/*
 * Stateless DetailsAction shared through INSTANCE. Any two instances compare equal because only
 * the type is checked, and toString returns TryLoadAgain.
 */
package app.news.ui;

public final class TryLoadAgainAction extends DetailsAction {
    public static final TryLoadAgainAction INSTANCE = new TryLoadAgainAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TryLoadAgainAction)) {
            return false;
        }
        TryLoadAgainAction tryLoadAgainAction = (TryLoadAgainAction) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, because equals treats every instance as
        // the same value.
        return -793872613;
    }

    @Override
    public final String toString() {
        return "TryLoadAgain";
    }
}
