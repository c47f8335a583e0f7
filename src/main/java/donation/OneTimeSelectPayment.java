/*
 * A donation event with no payload and one shared instance; equality depends only on the class,
 * and hashCode returns a constant so that equal objects hash alike.
 */
package donation;

public final class OneTimeSelectPayment extends DonationEvent {
    public static final OneTimeSelectPayment instance = new OneTimeSelectPayment();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OneTimeSelectPayment)) {
            return false;
        }
        // There is nothing else to compare, so the instanceof check alone decides equality.
        OneTimeSelectPayment oneTimeSelectPayment = (OneTimeSelectPayment) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 593601465;
    }

    @Override
    public final String toString() {
        return "OneTimeSelectPayment";
    }
}
