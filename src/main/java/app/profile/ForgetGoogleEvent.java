/*
 * Singleton event with equality by type: equals accepts any ForgetGoogleEvent, hashCode is one
 * fixed constant, and toString gives ForgetGoogle.
 */
package app.profile;

public final class ForgetGoogleEvent extends AppEvent {
    public static final ForgetGoogleEvent INSTANCE = new ForgetGoogleEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForgetGoogleEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1309671248;
    }

    @Override
    public final String toString() {
        return "ForgetGoogle";
    }
}
