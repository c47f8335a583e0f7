/*
 * Action carrying one integer score. Two instances are equal exactly when their scores match,
 * hashCode is Integer.hashCode of the score, and toString is built from the class name and the
 * score.
 */
package app.loyalty.ui;

import util.StringUtils;

public final class OnNetPromoterScore extends LoyaltyAction {
    public final int score;

    public OnNetPromoterScore(int score) {
        this.score = score;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnNetPromoterScore)) {
            return false;
        }
        return this.score == ((OnNetPromoterScore) obj).score;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.score);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("OnNetPromoterScore(score="), this.score, ")");
    }
}
