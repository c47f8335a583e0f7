/*
 * Singleton menu action printed as "Payment". Any instance of this final class equals instance and
 * returns the same constant hash code.
 */
package app.menu;

public final class PaymentAction extends MenuAction {

    public static final PaymentAction instance = new PaymentAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentAction)) return false;
        final PaymentAction it = (PaymentAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -998965052;
    }

    @Override
    public String toString() {
        return "Payment";
    }

}
