/*
 * Value recording whether a payment link or card was clicked; equality and hash depend only on
 * that one flag.
 */
package app.ui.sheet;

import util.StringUtils;

public final class PaymentLinkOut {
    public final boolean paymentLinkOrCardClicked;

    public PaymentLinkOut(boolean paymentLinkOrCardClicked) {
        this.paymentLinkOrCardClicked = paymentLinkOrCardClicked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentLinkOut)) {
            return false;
        }
        // Only the flag is compared, so two separately built outputs holding true are equal, and
        // true never equals false.
        return this.paymentLinkOrCardClicked == ((PaymentLinkOut) obj).paymentLinkOrCardClicked;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.paymentLinkOrCardClicked);
    }

    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("Out(paymentLinkOrCardClicked="), this.paymentLinkOrCardClicked, ")");
    }
}
