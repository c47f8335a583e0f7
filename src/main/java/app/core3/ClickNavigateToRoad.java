/*
 * Singleton navigation action compared by type alone, so all ClickNavigateToRoad objects are equal
 * and share one constant hash code.
 */
package app.core3;

public final class ClickNavigateToRoad extends NavigationAction {
    public static final ClickNavigateToRoad INSTANCE = new ClickNavigateToRoad();

    @Override
    public final String toString() {
        return "ClickNavigateToRoad";
    }

    @Override
    public final int hashCode() {
        return 1888673636;
    }

    @Override
    public final boolean equals(Object other) {
        return (this == other) || (other instanceof ClickNavigateToRoad);
    }
}
