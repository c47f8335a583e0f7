/*
 * Feedback event carrying a score, compared by value: two events are equal exactly when their
 * scores match. HashCode uses Integer.hashCode, which for a score of 4 returns 4.
 */
package app.rating.events;

import util.StringUtils;

public final class OnChangeScore extends FeedbackEvent {
    public final int score;

    public OnChangeScore(int score) {
        this.score = score;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnChangeScore)) {
            return false;
        }
        return this.score == ((OnChangeScore) obj).score;
    }

    public final int hashCode() {
        return Integer.hashCode(this.score);
    }

    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("OnChangeScore(score="), this.score, ")");
    }
}
