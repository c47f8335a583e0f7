// Stand-in for the Zoho Desk chat SDK's LayoutSelectionUtil (not served): counts and submits what the user chose in a message.
package com.zoho.desk.conversation.util;

import com.zoho.desk.conversation.chatwindow.ZDChatViewModel;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;
import java.util.List;

public final class LayoutSelectionUtil {

    private LayoutSelectionUtil() {
    }

    public static int countSelected(List<ZDLayoutDetail> layouts) {
        int count = 0;
        for (ZDLayoutDetail layout : layouts) {
            if (layout.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /** Stores the message with its selection as submitted; the chat window then hands it on as the user's answer. */
    public static void submitSelection(ZDMessage message, String entityId, ZDChatViewModel viewModel) {
        message.getChat().setSubmitted(true);
        viewModel.addChat(message.getChat(), new ArrayList<>(message.getLayouts()));
    }
}
