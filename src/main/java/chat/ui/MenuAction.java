/*
 * Stateless chat event; equals checks only the type, so any MenuAction matches the shared
 * instance.
 */
package chat.ui;

/**
 * Menu action.
 */
public final class MenuAction extends ChatMessageEvent {
    public static final MenuAction instance = new MenuAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuAction)) return false;
        MenuAction that = (MenuAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, so equal instances always hash alike.
        return 1455700515;
    }

    @Override
    public String toString() {
        return "Menu";
    }
}
