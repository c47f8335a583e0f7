/*
 * Field-less blacklist action used as a singleton. equals accepts any LoadAgainAction and hashCode
 * is a constant, so every instance can stand in for another. toString drops the Action suffix and
 * prints LoadAgain.
 */
package app.ui.settings;

public final class LoadAgainAction extends BlacklistAction {
    public static final LoadAgainAction instance = new LoadAgainAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadAgainAction)) {
            return false;
        }
        LoadAgainAction loadAgainAction = (LoadAgainAction) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1151614198;
    }

    @Override
    public final String toString() {
        return "LoadAgain";
    }
}
