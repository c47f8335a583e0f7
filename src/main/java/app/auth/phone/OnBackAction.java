/*
 * Singleton action for going back. Equality goes by class alone, so every OnBackAction equals
 * INSTANCE and shares one fixed hash code and the label "OnBack".
 */
package app.auth.phone;

public final class OnBackAction extends RequestPhoneAction {
    public static final OnBackAction INSTANCE = new OnBackAction();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnBackAction) && true;
    }

    @Override
    public int hashCode() {
        return -1476824801;
    }

    @Override
    public String toString() {
        return "OnBack";
    }
}
