/*
 * Immutable result flag compared by value. HashCode follows Boolean.hashCode, giving 1231 for true
 * and 1237 for false, so equal objects hash alike.
 */
package app.rating.events;

import util.StringUtils;

public final class RatingOut {
    public final boolean ratingSent;

    public RatingOut(boolean ratingSent) {
        this.ratingSent = ratingSent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatingOut)) {
            return false;
        }
        return this.ratingSent == ((RatingOut) obj).ratingSent;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.ratingSent);
    }

    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("Out(ratingSent="), this.ratingSent, ")");
    }
}
