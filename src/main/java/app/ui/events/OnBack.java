/*
 * Stateless back action among the CountriesAction values, used through INSTANCE. equals matches by
 * type and hashCode is fixed, so every OnBack compares equal.
 */
package app.ui.events;

public final class OnBack extends CountriesAction {
    public static final OnBack INSTANCE = new OnBack();

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnBack) && true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1414592326;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnBack";
    }
}
