/*
 * A stateless login event signalling login, shared through INSTANCE; any OnLogin equals any other.
 */
package app.auth;

public final class OnLogin extends LoginEvent {
    public static final OnLogin INSTANCE = new OnLogin();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnLogin) && true;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, which compares only the type.
        return 1525540263;
    }

    @Override
    public String toString() {
        return "OnLogin";
    }
}
