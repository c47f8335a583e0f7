/*
 * Stateless DetailsAction shared through INSTANCE. Equality depends only on type, so every
 * BackAction equals every other. The hash code is a fixed constant and the text form is Back.
 */
package app.news.ui;

public final class BackAction extends DetailsAction {
    public static final BackAction INSTANCE = new BackAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackAction)) {
            return false;
        }
        BackAction backAction = (BackAction) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 843381091;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}
