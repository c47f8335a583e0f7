/*
 * Stateless chat event; the shared static instance is the usual value, but equality goes by type
 * alone.
 */
package chat.ui;

/**
 * Attach action.
 */
public final class AttachAction extends ChatMessageEvent {
    public static final AttachAction instance = new AttachAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AttachAction)) return false;
        AttachAction that = (AttachAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with type-only equality.
        return -1560677879;
    }

    @Override
    public String toString() {
        return "Attach";
    }
}
