package chat.ui;

/**
 * Base of the chat component's requests to pick an image (camera or gallery).
 */
public abstract class ChatSourceAction {
}
