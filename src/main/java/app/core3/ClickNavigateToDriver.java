/*
 * Stateless navigation action used through its single INSTANCE. Equality goes by type alone, so
 * any ClickNavigateToDriver equals any other, and the fixed hash code stays consistent with that.
 */
package app.core3;

public final class ClickNavigateToDriver extends NavigationAction {
    public static final ClickNavigateToDriver INSTANCE = new ClickNavigateToDriver();

    @Override
    public final String toString() {
        return "ClickNavigateToDriver";
    }

    @Override
    public final int hashCode() {
        return 2141386604;
    }

    @Override
    public final boolean equals(Object other) {
        return (this == other) || (other instanceof ClickNavigateToDriver);
    }
}
