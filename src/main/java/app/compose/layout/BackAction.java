/*
 * Singleton TextFieldAction named Back. Equality is by type, so any BackAction equals INSTANCE,
 * and the hash code is a fixed constant.
 */
package app.compose.layout;

public final class BackAction extends TextFieldAction {
    public static final BackAction INSTANCE = new BackAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 350812673;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}
