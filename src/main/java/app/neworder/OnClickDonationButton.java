/*
 * New-order action carrying no data. Equality depends only on the runtime type, hashCode is fixed,
 * and toString prints the class name, so any two actions of this kind compare and print the same.
 */
package app.neworder;

public final class OnClickDonationButton extends NewOrderAction {
    public static final OnClickDonationButton instance = new OnClickDonationButton();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnClickDonationButton)) {
            return false;
        }
        OnClickDonationButton onClickDonationButton = (OnClickDonationButton) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1732153974;
    }

    @Override
    public final String toString() {
        return "OnClickDonationButton";
    }
}
