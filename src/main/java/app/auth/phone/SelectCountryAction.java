/*
 * Singleton action for choosing a country. Equality goes by class alone, so every
 * SelectCountryAction equals INSTANCE, with one fixed hash code and the label "SelectCountry".
 */
package app.auth.phone;

public final class SelectCountryAction extends RequestPhoneAction {
    public static final SelectCountryAction INSTANCE = new SelectCountryAction();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SelectCountryAction) && true;
    }

    @Override
    public int hashCode() {
        return 229425953;
    }

    @Override
    public String toString() {
        return "SelectCountry";
    }
}
