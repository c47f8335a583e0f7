/*
 * Stateless OrderAction singleton with type-based equality; the hash code is a fixed constant,
 * which equals permits because every instance compares equal to every other.
 */
package app.tripdetails;

public final class StartSupportChatAction extends OrderAction {
    public static final StartSupportChatAction INSTANCE = new StartSupportChatAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof StartSupportChatAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2021520194;
    }

    @Override
    public final String toString() {
        return "StartSupportChat";
    }
}
