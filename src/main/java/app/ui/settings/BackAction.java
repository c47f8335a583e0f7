/*
 * Field-less blacklist action used through its shared instance. All instances compare equal and
 * share one constant hash, and toString gives the shorter text Back instead of the class name.
 */
package app.ui.settings;

public final class BackAction extends BlacklistAction {
    public static final BackAction instance = new BackAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackAction)) {
            return false;
        }
        BackAction backAction = (BackAction) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 2120715403;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}
