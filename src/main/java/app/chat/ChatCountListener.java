/*
 * Callback that receives a new count for the order identified by orderId.
 */
package app.chat;

public interface ChatCountListener {
    void onChatCountUpdated(long orderId, int count);
}
