/*
 * A stateless login event for going back, shared through INSTANCE; equality is by type, so any two
 * OnBack objects compare equal.
 */
package app.auth;

public final class OnBack extends LoginEvent {
    public static final OnBack INSTANCE = new OnBack();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnBack) && true;
    }

    @Override
    public int hashCode() {
        // A fixed constant keeps hashCode consistent with the type-only equals.
        return -1752215831;
    }

    @Override
    public String toString() {
        return "OnBack";
    }
}
