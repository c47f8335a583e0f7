/*
 * Decline counterpart of AcceptEvent: a shared OfferAction whose toString is OnDecline. It is
 * equal to any other DeclineEvent and has a constant hash.
 */
package app.sheet;

public final class DeclineEvent extends OfferAction {
    public static final DeclineEvent instance = new DeclineEvent();

    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DeclineEvent) {
            return true;
        } else {
            return false;
        }
    }
    @Override public int hashCode() {
        return 1947847811;
    }
    @Override public String toString() {
        return "OnDecline";
    }
}
