package chat.ui;

/**
 * Send the typed text.
 */
public final class SendAction extends ChatMessageEvent {
    /**
     * Stateless singleton; the class has no state to compare.
     */
    public static final SendAction instance = new SendAction();

    @Override
    public String toString() {
        return "Send";
    }
}
