/*
 * A donation event with no payload, held in one shared instance; equality goes by class, so even
 * separately created objects compare equal and share one fixed hash.
 */
package donation;

public final class OneTimeEnterCustomAmount extends DonationEvent {
    public static final OneTimeEnterCustomAmount instance = new OneTimeEnterCustomAmount();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OneTimeEnterCustomAmount)) {
            return false;
        }
        // There are no fields to compare, so any instance of this class counts as equal, which
        // matches the constant hashCode.
        OneTimeEnterCustomAmount oneTimeEnterCustomAmount = (OneTimeEnterCustomAmount) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1497573616;
    }

    @Override
    public final String toString() {
        return "OneTimeEnterCustomAmount";
    }
}
