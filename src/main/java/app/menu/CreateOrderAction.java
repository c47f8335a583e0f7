/*
 * Field-less menu action printed as "CreateOrder". Since the class is final, the instanceof check
 * in equals makes any two instances equal, matching the constant hashCode.
 */
package app.menu;

public final class CreateOrderAction extends MenuAction {

    public static final CreateOrderAction instance = new CreateOrderAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CreateOrderAction)) return false;
        final CreateOrderAction it = (CreateOrderAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -899058832;
    }

    @Override
    public String toString() {
        return "CreateOrder";
    }

}
