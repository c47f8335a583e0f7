/*
 * Deferred task that applies a stored boolean to the fragment's input area for mode 0, or to its
 * progress view for any other mode.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

public final class ChatFragmentFlagRunnable implements Runnable {
    public final int mode;
    public final boolean flag;
    public final ChatFragment fragment;

    /**
     * The boolean is captured now and applied only when run() executes.
     */
    public ChatFragmentFlagRunnable(boolean flag, ChatFragment chatFragment, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.fragment = chatFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.mode != 0) {
            ChatFragment.toggleProgressView(this.fragment, this.flag);
        } else {
            ChatFragment.toggleInputArea(this.fragment, this.flag);
        }
    }
}
