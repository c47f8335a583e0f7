/*
 * Singleton action value where every ResendEmailAction equals every other, with a fixed hash code
 * and the text ResendEmail.
 */
package app.cashback.ui;

public final class ResendEmailAction extends CashbackAction {
    public static final ResendEmailAction INSTANCE = new ResendEmailAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is decided by type alone, so INSTANCE and any other instance compare equal.
        if (!(obj instanceof ResendEmailAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1569457834;
    }

    @Override
    public final String toString() {
        return "ResendEmail";
    }
}
