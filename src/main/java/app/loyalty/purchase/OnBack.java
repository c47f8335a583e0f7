/*
 * Singleton back action for the loyalty product screen. Any OnBack instance equals any other,
 * hashCode is a constant and toString gives the type name.
 */
package app.loyalty.purchase;

public final class OnBack extends LoyaltyProgramProductViewAction {
    public static final OnBack INSTANCE = new OnBack();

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

    @Override
    public final int hashCode() {
        return 221329735;
    }

    @Override
    public final String toString() {
        return "OnBack";
    }
}
