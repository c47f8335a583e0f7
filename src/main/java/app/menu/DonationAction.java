/*
 * Singleton menu action printed as "Donation". It carries no state, so equals checks the class
 * only and hashCode returns one constant for every instance.
 */
package app.menu;

public final class DonationAction extends MenuAction {

    public static final DonationAction instance = new DonationAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DonationAction)) return false;
        final DonationAction it = (DonationAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -1127444332;
    }

    @Override
    public String toString() {
        return "Donation";
    }

}
