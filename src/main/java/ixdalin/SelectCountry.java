/*
 * Singleton country-selection event asking to pick a country. Equality is by type, so all
 * instances match, and the hash is a fixed constant.
 */
package ixdalin;

public final class SelectCountry extends CountrySelectionEvent {
    public static final SelectCountry INSTANCE = new SelectCountry();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SelectCountry;
    }

    public int hashCode() {
        return -918759167;
    }

    public String toString() {
        return "SelectCountry";
    }
}
