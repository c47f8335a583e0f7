/*
 * Immutable wrapper for one float rating, with equality and hashing based on that value.
 */
package app.rating.model;

public final class RatingInput {
    public final float rating;

    public RatingInput(float rating) {
        this.rating = rating;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RatingInput)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // agrees with Float.hashCode below.
        return Float.compare(this.rating, ((RatingInput)other).rating) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.rating);
    }

    @Override
    public final String toString() {
        // For example, a rating of 4.5 prints as In(rating=4.5).
        return new StringBuilder("In(rating=").append(this.rating).append(")").toString();
    }
}
