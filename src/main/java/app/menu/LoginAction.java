/*
 * Singleton menu action printed as "Login". It has no fields, so equality depends on the class
 * alone and the hash code is a single constant.
 */
package app.menu;

public final class LoginAction extends MenuAction {

    public static final LoginAction instance = new LoginAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginAction)) return false;
        final LoginAction it = (LoginAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -1707125337;
    }

    @Override
    public String toString() {
        return "Login";
    }

}
