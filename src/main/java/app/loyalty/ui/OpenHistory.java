/*
 * Stateless action used through INSTANCE. Any two OpenHistory objects compare equal, and hashCode
 * always returns the same constant.
 */
package app.loyalty.ui;

public final class OpenHistory extends LoyaltyAction {
    public static final OpenHistory INSTANCE = new OpenHistory();

    @Override
    public final String toString() {
        return "OpenHistory";
    }

    @Override
    public final int hashCode() {
        return 309588449;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenHistory)) {
            return false;
        }
        return true;
    }
}
