/*
 * Deferred task whose target is a ChatFragment for modes 0 to 3 and an EditText for every other
 * mode, cast at run time before the matching static task is called.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.widget.EditText;

public final class ChatFragmentTaskRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ChatFragmentTaskRunnable(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ChatFragment.refreshMessages((ChatFragment) this.target);
                return;
            case 1:
                ChatFragment.refreshChatState((ChatFragment) this.target);
                return;
            case 2:
                ChatFragment.scrollToBottom((ChatFragment) this.target);
                return;
            case 3:
                ChatFragment$onQueueFinish$1.onQueueFinished((ChatFragment) this.target);
                return;
            // Only this branch treats the target as an EditText; passing a fragment here, or an
            // EditText for modes 0 to 3, throws ClassCastException when the task runs.
            default:
                ChatFragment.showKeyboard((EditText) this.target);
                return;
        }
    }
}
