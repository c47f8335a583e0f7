// Stand-in for the Zoho Desk chat SDK's ZDChatDiffCallback (not served): tells the chat list which rows changed.
package com.zoho.desk.conversation.chatwindow.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.List;
import java.util.Objects;

public class ZDChatDiffCallback extends DiffUtil.Callback {

    private final List<ZDMessage> oldList;
    private final List<ZDMessage> newList;

    public ZDChatDiffCallback(List<ZDMessage> oldList, List<ZDMessage> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    /** The same row: the same chat index and type. */
    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ZDMessage oldMessage = oldList.get(oldPosition);
        ZDMessage newMessage = newList.get(newPosition);
        return Objects.equals(oldMessage.getChat().getIndex(), newMessage.getChat().getIndex())
                && Objects.equals(oldMessage.getChat().getType(), newMessage.getChat().getType());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        ZDMessage oldMessage = oldList.get(oldPosition);
        ZDMessage newMessage = newList.get(newPosition);
        return Objects.equals(oldMessage.getChat().getMessage(), newMessage.getChat().getMessage())
                && Objects.equals(oldMessage.getChat().getStatus(), newMessage.getChat().getStatus())
                && oldMessage.isCanShowActor() == newMessage.isCanShowActor()
                && oldMessage.isCanShowDate() == newMessage.isCanShowDate();
    }
}
