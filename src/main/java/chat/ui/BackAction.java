/*
 * Stateless chat event; equality goes by type alone, so any two instances compare equal.
 */
package chat.ui;

/**
 * Back action.
 */
public final class BackAction extends ChatMessageEvent {
    public static final BackAction instance = new BackAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackAction)) return false;
        BackAction that = (BackAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        // Fixed hash code, consistent with type-only equals.
        return 1455368619;
    }

    @Override
    public String toString() {
        return "Back";
    }
}
