/*
 * A UiEvent carrying one int rate. Equality and hashing use only that value, so two Rating objects
 * built with 4 are equal and hash alike.
 */
package app.check;

import a9.StringUtils;

import app.storage2.UiEvent;

public final class Rating extends UiEvent {
    public final int rate;

    public Rating(int rate) {
        this.rate = rate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rating)) {
            return false;
        }
        return this.rate == ((Rating) obj).rate;
    }

    public final int hashCode() {
        return Integer.hashCode(this.rate);
    }

    /**
     * The text starts with "Rating(rate=" and ends with ")".
     */
    public final String toString() {
        return StringUtils.appendWithSuffix(new StringBuilder("Rating(rate="), this.rate, ")");
    }
}
