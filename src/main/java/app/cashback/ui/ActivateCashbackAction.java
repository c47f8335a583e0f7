/*
 * Singleton action value where any ActivateCashbackAction equals any other, all share one fixed
 * hash code, and each prints as ActivateCashback.
 */
package app.cashback.ui;

public final class ActivateCashbackAction extends CashbackAction {
    public static final ActivateCashbackAction INSTANCE = new ActivateCashbackAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is decided by type alone, so an instance made elsewhere still matches INSTANCE.
        if (!(obj instanceof ActivateCashbackAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2065606596;
    }

    @Override
    public final String toString() {
        return "ActivateCashback";
    }
}
