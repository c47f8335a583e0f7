/*
 * Stateless action with one shared INSTANCE. equals holds for any LoadMoreChallenges and hashCode
 * returns one fixed constant, so all copies compare and hash alike.
 */
package app.loyalty.ui;

public final class LoadMoreChallenges extends LoyaltyAction {
    public static final LoadMoreChallenges INSTANCE = new LoadMoreChallenges();

    @Override
    public final String toString() {
        return "LoadMoreChallenges";
    }

    @Override
    public final int hashCode() {
        return 1093693780;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMoreChallenges)) {
            return false;
        }
        return true;
    }
}
