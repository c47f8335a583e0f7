package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.util.ZDResourceUtil;

import hf.c_2;

import java.util.List;

/**
 * Replaces the shared timezone list only when the result is non-empty, so an empty list keeps the
 * previous one.
 */
final class ZDChatViewModel$1 implements c_2 {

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
