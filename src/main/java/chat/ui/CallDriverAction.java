/*
 * Stateless chat event with a shared static instance; equals accepts any CallDriverAction, so
 * instances are interchangeable.
 */
package chat.ui;

/**
 * Call driver action.
 */
public final class CallDriverAction extends ChatMessageEvent {
    public static final CallDriverAction instance = new CallDriverAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallDriverAction)) return false;
        CallDriverAction that = (CallDriverAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        // Same constant for every instance, as type-only equality requires.
        return -1956527638;
    }

    @Override
    public String toString() {
        return "CallDriver";
    }

}
