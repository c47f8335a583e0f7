/*
 * Singleton action for the positive button, which AlertButtonCallback sends for every index other
 * than 0. Equality is by type, with a constant hash.
 */
package app.dialog;

public final class AlertOnPositiveBtn extends SelectAlertAction {
    public static final AlertOnPositiveBtn INSTANCE = new AlertOnPositiveBtn();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AlertOnPositiveBtn;
    }

    public int hashCode() {
        return 1287899986;
    }

    public String toString() {
        return "OnPositiveBtn";
    }
}
