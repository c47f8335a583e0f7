/*
 * Stateless back action used through INSTANCE. Every OnBack equals every other, and hashCode
 * returns one fixed constant.
 */
package app.loyalty.ui;

public final class OnBack extends LoyaltyAction {
    public static final OnBack INSTANCE = new OnBack();

    @Override
    public final String toString() {
        return "OnBack";
    }

    @Override
    public final int hashCode() {
        return -1957306865;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBack)) {
            return false;
        }
        return true;
    }
}
