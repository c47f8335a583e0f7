// Stand-in for the Zoho Desk chat SDK's ZDEditorUtils (com.zoho.desk.conversation, not served): the rich text view's listener.
package com.zoho.desk.conversation;

public final class ZDEditorUtils {

    private ZDEditorUtils() {
    }

    /** Gives the rich text view its colours and bubble side; null keeps the page's own. */
    public interface EditorListener {
        String showMoreTextColor();

        String bubbleBackground();

        String getEditorTextColor();

        String bubbleDirection();
    }
}
