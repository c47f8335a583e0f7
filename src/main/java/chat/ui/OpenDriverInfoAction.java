/*
 * Stateless chat event kept as a shared static instance; equals accepts any OpenDriverInfoAction
 * regardless of identity.
 */
package chat.ui;

/**
 * Open driver info action.
 */
public final class OpenDriverInfoAction extends ChatMessageEvent {
    public static final OpenDriverInfoAction instance = new OpenDriverInfoAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenDriverInfoAction)) return false;
        OpenDriverInfoAction that = (OpenDriverInfoAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        // Same constant for every instance, as type-only equality requires.
        return 597576356;
    }

    @Override
    public String toString() {
        return "OpenDriverInfo";
    }
}
