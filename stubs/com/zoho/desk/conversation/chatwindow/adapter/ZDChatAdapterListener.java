// Stand-in for the Zoho Desk chat SDK's ZDChatAdapterListener (not served): what the chat list's rows ask of the chat window.
package com.zoho.desk.conversation.chatwindow.adapter;

import com.zoho.desk.conversation.pojo.ZDMessage;

public interface ZDChatAdapterListener {
    ZDMessage getLastMessage();

    void scrollToItem(int position);

    void openCarousel(ZDMessage message, int carouselIndex, String layoutId);
}
