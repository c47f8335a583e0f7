/*
 * Stateless chat event with a shared static instance; any two LoadMoreAction values compare equal.
 */
package chat.ui;

/**
 * Load more action.
 */
public final class LoadMoreAction extends ChatMessageEvent {
    public static final LoadMoreAction instance = new LoadMoreAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadMoreAction)) return false;
        LoadMoreAction that = (LoadMoreAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        // Fixed hash code, consistent with type-only equality.
        return 438809631;
    }

    @Override
    public String toString() {
        // Bare name, as the event has no fields.
        return "LoadMore";
    }
}
