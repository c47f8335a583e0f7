/*
 * Stateless retry action among the CountriesAction values, used through INSTANCE. equals matches
 * by type and hashCode is fixed, so every TryAgain instance compares equal.
 */
package app.ui.events;

public final class TryAgain extends CountriesAction {
    public static final TryAgain INSTANCE = new TryAgain();

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof TryAgain) && true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1289231687;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "TryAgain";
    }
}
