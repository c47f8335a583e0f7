/*
 * Defines a singleton ViewAction named Back. equals holds for any BackAction instance, hashCode
 * returns one fixed constant, and toString gives Back.
 */
package app.profile.addinfo;

public final class BackAction extends ViewAction {
    public static final BackAction INSTANCE = new BackAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BackAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -184654791;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}
