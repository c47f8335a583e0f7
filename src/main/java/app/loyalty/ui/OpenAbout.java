/*
 * Stateless action used through INSTANCE. Any two OpenAbout objects are equal, and all share one
 * fixed hash constant.
 */
package app.loyalty.ui;

public final class OpenAbout extends LoyaltyAction {
    public static final OpenAbout INSTANCE = new OpenAbout();

    @Override
    public final String toString() {
        return "OpenAbout";
    }

    @Override
    public final int hashCode() {
        return -1123672038;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenAbout)) {
            return false;
        }
        return true;
    }
}
