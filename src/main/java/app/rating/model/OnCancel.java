/*
 * Singleton RatingInfoInput with value-style equality, a constant hash code and a fixed string
 * form.
 */
package app.rating.model;

public final class OnCancel extends RatingInfoInput {
    public static final OnCancel INSTANCE = new OnCancel();

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Matches any OnCancel instance, not only INSTANCE, which keeps equals consistent with the
        // constant hashCode.
        return other instanceof OnCancel;
    }

    @Override
    public final int hashCode() {
        return 425682209;
    }

    @Override
    public final String toString() {
        return "OnCancel";
    }
}
