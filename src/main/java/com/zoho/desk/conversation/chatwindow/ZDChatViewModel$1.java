package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.util.ZDResourceUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Replaces the shared timezone list only when the result is non-empty, so an empty list keeps the
 * previous one.
 */
final class ZDChatViewModel$1 implements Consumer {

    final ZDChatViewModel viewModel;

    public ZDChatViewModel$1(ZDChatViewModel chatViewModel){
        this.viewModel = chatViewModel;
    }
    @Override
    public void accept(Object o) throws Exception {
        List zdTimezone = (List) o;
        if(!zdTimezone.isEmpty()){
            ZDResourceUtil.timeZoneList = zdTimezone;
        }
    }
}
