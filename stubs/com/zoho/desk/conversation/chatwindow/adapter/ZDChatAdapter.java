// Stand-in for the Zoho Desk chat SDK's ZDChatAdapter (not served): the chat list, a plain text row per message, newest at position 0 after the placeholder.
package com.zoho.desk.conversation.chatwindow.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.conversation.chatwindow.ZDChatViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;

public class ZDChatAdapter extends RecyclerView.Adapter<ZDChatAdapter.MessageHolder> {

    /** The type of the empty row that always stands at position 0. */
    static final String PLACEHOLDER = "PLACEHOLDER";

    public final ArrayList<ZDMessage> messageList = new ArrayList<>();
    public boolean pageLoading;
    public ZDMessage lastMessage;

    final ZDChatViewModel viewModel;
    final ZDChatInteractionEventInterface interactionListener;
    final ZDChatAdapterListener adapterListener;

    public ZDChatAdapter(ZDChatViewModel viewModel, ZDChatInteractionEventInterface interactionListener, ZDChatAdapterListener adapterListener) {
        this.viewModel = viewModel;
        this.interactionListener = interactionListener;
        this.adapterListener = adapterListener;
    }

    public static ZDMessage createPlaceholderMessage() {
        ZDMessage message = new ZDMessage();
        message.setChat(new ZDChat());
        message.getChat().setType(PLACEHOLDER);
        message.getChat().setIndex(Long.MAX_VALUE);
        return message;
    }

    /** The newest message, the one after the placeholder; null when there is none. */
    public ZDMessage getLastMessage() {
        return messageList.size() > 1 ? messageList.get(1) : null;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageHolder(row);
    }

    /** The message's text, at the end for the user's own messages and at the start for the others. */
    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        ZDChat chat = messageList.get(position).getChat();
        holder.text.setText(PLACEHOLDER.equals(chat.getType()) ? "" : chat.getMessage());
        holder.text.setGravity("out".equalsIgnoreCase(chat.getDirection()) ? Gravity.END : Gravity.START);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    static final class MessageHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MessageHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
