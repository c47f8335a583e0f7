/*
 * Singleton country-selection event for going back. Equality is by type, the hash is a fixed
 * constant and the string is Back.
 */
package ixdalin;

public final class CountryBack extends CountrySelectionEvent {
    public static final CountryBack INSTANCE = new CountryBack();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CountryBack;
    }

    public int hashCode() {
        return 1374215936;
    }

    public String toString() {
        return "Back";
    }
}
