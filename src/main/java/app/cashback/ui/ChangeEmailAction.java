/*
 * Singleton action value where every ChangeEmailAction equals every other, with a fixed hash code
 * and the text ChangeEmail.
 */
package app.cashback.ui;

public final class ChangeEmailAction extends CashbackAction {
    public static final ChangeEmailAction INSTANCE = new ChangeEmailAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is decided by type alone, so INSTANCE and any other instance compare equal.
        if (!(obj instanceof ChangeEmailAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1250287701;
    }

    @Override
    public final String toString() {
        return "ChangeEmail";
    }
}
