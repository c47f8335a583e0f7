/*
 * Singleton menu action printed as "UserProfile". It has no fields, so equals checks only the
 * class and every instance shares one constant hash code.
 */
package app.menu;

public final class UserProfileAction extends MenuAction {

    public static final UserProfileAction instance = new UserProfileAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof UserProfileAction)) return false;
        final UserProfileAction it = (UserProfileAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -1001936100;
    }

    @Override
    public String toString() {
        return "UserProfile";
    }

}
