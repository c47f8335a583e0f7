/*
 * View click listener for ChatFragment controls that forwards the fragment and the clicked view to
 * one of four handlers, chosen by the mode set at construction.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.view.View;

public final class ChatFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatFragment fragment;

    public ChatFragmentClickListener(int mode, ChatFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ChatFragment$handleBottomView$1.onBottomViewClick(this.fragment, view);
                return;
            case 1:
                ChatFragment.onAttachmentButtonClick(this.fragment, view);
                return;
            case 2:
                ChatFragment.onBackButtonClick(this.fragment, view);
                return;
            // Mode 3 and any unlisted value, such as 7, end up here, so an out-of-range mode still
            // calls onCloseButtonClick.
            default:
                ChatFragment.onCloseButtonClick(this.fragment, view);
                return;
        }
    }
}
