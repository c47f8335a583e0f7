/*
 * Singleton buy action for the loyalty product screen. Equality holds for any OnBuy instance, and
 * hashCode returns a fixed constant consistent with that equality.
 */
package app.loyalty.purchase;

public final class OnBuy extends LoyaltyProgramProductViewAction {
    public static final OnBuy INSTANCE = new OnBuy();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBuy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1516880346;
    }

    @Override
    public final String toString() {
        return "OnBuy";
    }
}
