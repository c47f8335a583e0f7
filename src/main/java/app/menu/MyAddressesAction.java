/*
 * Singleton menu action printed as "MyAddresses". It has no fields, so any instance equals
 * instance and returns the same constant hash code.
 */
package app.menu;

public final class MyAddressesAction extends MenuAction {

    public static final MyAddressesAction instance = new MyAddressesAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof MyAddressesAction)) return false;
        final MyAddressesAction it = (MyAddressesAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 1885368084;
    }

    @Override
    public String toString() {
        return "MyAddresses";
    }

}
