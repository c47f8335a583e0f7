package chat.ui;

/**
 * Base of the actions the order chat screen sends to its component (send, load, open, back).
 */
public abstract class ChatMessageEvent {
}
