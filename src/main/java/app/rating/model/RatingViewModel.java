/*
 * Holds a float rating, which defaults to 5 when none is given, with equality and hashing based on
 * that rating.
 */
package app.rating.model;

public final class RatingViewModel {
    public final float rating;

    public RatingViewModel() {
        this(5f);
    }

    public RatingViewModel(float rating) {
        this.rating = rating;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RatingViewModel)) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and separates 0.0f from -0.0f, so equal objects
        // always share the same Float.hashCode.
        return Float.compare(this.rating, ((RatingViewModel)other).rating) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.rating);
    }

    @Override
    public final String toString() {
        // For example, the default instance prints as ViewModel(rating=5.0).
        return new StringBuilder("ViewModel(rating=").append(this.rating).append(")").toString();
    }
}
