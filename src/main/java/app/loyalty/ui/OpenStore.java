/*
 * Stateless action used through INSTANCE. Any two OpenStore objects are equal, and hashCode is one
 * fixed constant.
 */
package app.loyalty.ui;

public final class OpenStore extends LoyaltyAction {
    public static final OpenStore INSTANCE = new OpenStore();

    @Override
    public final String toString() {
        return "OpenStore";
    }

    @Override
    public final int hashCode() {
        return -1106512530;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenStore)) {
            return false;
        }
        return true;
    }
}
