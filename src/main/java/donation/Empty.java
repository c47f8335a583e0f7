/*
 * Stateless DonationUiState singleton. Any Empty equals any other, and all share one fixed hash
 * code.
 */
package donation;

public final class Empty extends DonationUiState {
    public static final Empty INSTANCE = new Empty();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof Empty);
    }

    public final int hashCode() {
        return 457945050;
    }

    public final String toString() {
        return "Empty";
    }
}
