/*
 * Stateless singleton chat action; equality depends only on the class, so all instances compare
 * equal and share a constant hash code.
 */
package app.ui.listener;

public final class ChatAction extends ReviewAction {

    public static final ChatAction INSTANCE = new ChatAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChatAction) && true;
    }

    @Override
    public final int hashCode() {
        return -138879088;
    }

    @Override
    public final String toString() {
        return "Chat";
    }
}
