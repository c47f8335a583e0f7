/*
 * Singleton action for the negative button, which AlertButtonCallback sends for index 0. Equality
 * is by type, with a fixed hash and name.
 */
package app.dialog;

public final class AlertOnNegativeBtn extends SelectAlertAction {
    public static final AlertOnNegativeBtn INSTANCE = new AlertOnNegativeBtn();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AlertOnNegativeBtn;
    }

    public int hashCode() {
        return 1709006742;
    }

    public String toString() {
        return "OnNegativeBtn";
    }
}
