/*
 * Stateless chat event; equality goes by type, so every instance equals the shared static one.
 */
package chat.ui;

/**
 * Attempts the initial chat load again.
 */
public final class InitialLoadTryAgainAction extends ChatMessageEvent {
    public static final InitialLoadTryAgainAction instance = new InitialLoadTryAgainAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InitialLoadTryAgainAction)) return false;
        InitialLoadTryAgainAction that = (InitialLoadTryAgainAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        // One fixed hash for all instances, matching type-only equals.
        return -1041079925;
    }

    @Override
    public String toString() {
        // Plain event name with no fields, since the class has none.
        return "InitialLoadTryAgain";
    }
}
