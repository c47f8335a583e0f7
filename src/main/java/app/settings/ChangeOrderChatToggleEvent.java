/*
 * Stateless settings event with a shared INSTANCE. Every ChangeOrderChatToggleEvent compares
 * equal, and a constant hash matches that equality.
 */
package app.settings;

public final class ChangeOrderChatToggleEvent extends SettingsEvent {
    public static final ChangeOrderChatToggleEvent INSTANCE = new ChangeOrderChatToggleEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChangeOrderChatToggleEvent);
    }

    @Override
    public int hashCode() {
        return -574114261;
    }

    @Override
    public String toString() {
        return "ChangeOrderChatToggle";
    }
}
