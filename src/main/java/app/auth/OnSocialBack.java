/*
 * A stateless login event for going back from the social login step, shared through INSTANCE, with
 * equality decided by type alone.
 */
package app.auth;

public final class OnSocialBack extends LoginEvent {
    public static final OnSocialBack INSTANCE = new OnSocialBack();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnSocialBack) && true;
    }

    @Override
    public int hashCode() {
        // Constant because every OnSocialBack equals every other.
        return 1022759352;
    }

    @Override
    public String toString() {
        return "OnSocialBack";
    }
}
