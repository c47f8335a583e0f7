/*
 * Stateless singleton TextFieldAction labelled ChoosePhoneCountryCode. Type-based equality and a
 * constant hash code make every instance behave like INSTANCE in comparisons and hashed
 * collections.
 */
package app.compose.layout;

public final class ChoosePhoneCountryCodeAction extends TextFieldAction {
    public static final ChoosePhoneCountryCodeAction INSTANCE = new ChoosePhoneCountryCodeAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChoosePhoneCountryCodeAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1815045926;
    }

    @Override
    public final String toString() {
        return "ChoosePhoneCountryCode";
    }
}
