/*
 * Singleton action for going back from the alert. Equality is by type, and the hash and string are
 * fixed constants.
 */
package app.dialog;

public final class AlertOnBack extends SelectAlertAction {
    public static final AlertOnBack INSTANCE = new AlertOnBack();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AlertOnBack;
    }

    public int hashCode() {
        return -1307529704;
    }

    public String toString() {
        return "OnBack";
    }
}
