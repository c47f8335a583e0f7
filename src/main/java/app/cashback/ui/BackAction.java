/*
 * Singleton action value where every BackAction is equal to every other, with a fixed hash and the
 * text Back.
 */
package app.cashback.ui;

public final class BackAction extends CashbackAction {
    public static final BackAction INSTANCE = new BackAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is decided by type alone, with no fields compared.
        if (!(obj instanceof BackAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2050101886;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}
