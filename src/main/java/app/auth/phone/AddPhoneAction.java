/*
 * Singleton action for adding a phone number. Equality goes by class alone, so every
 * AddPhoneAction equals INSTANCE and shares one fixed hash code.
 */
package app.auth.phone;

public final class AddPhoneAction extends RequestPhoneAction {
    public static final AddPhoneAction INSTANCE = new AddPhoneAction();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AddPhoneAction) && true;
    }

    @Override
    public int hashCode() {
        return 153778374;
    }

    @Override
    public String toString() {
        return "AddPhone";
    }
}
