/*
 * Deferred scroll of a RecyclerView to a stored position, jumping directly for mode 0 and
 * scrolling smoothly for any other mode.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollRunnable implements Runnable {
    public final int mode;
    public final RecyclerView recyclerView;
    public final int position;

    public RecyclerScrollRunnable(RecyclerView recyclerView, int position, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
        // The position is fixed when the task is built, so if items change before it runs, the
        // same index is still used.
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ChatFragment.scrollMessagesTo(this.recyclerView, this.position);
                return;
            default:
                ChatFragment.smoothScrollMessagesTo(this.recyclerView, this.position);
                return;
        }
    }
}
