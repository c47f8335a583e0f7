/*
 * Deferred task for the landing scroll in the message list that carries every input the scroll
 * code needs. Mode 0 calls scrollToLandingPosition, mode 1 calls finishLandingScroll and any other
 * mode calls startLandingScroll, and each receives the same six values in the same order.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class SmoothScrollRunnable implements Runnable {
    public final int mode;
    public final int position;
    public final RecyclerView recyclerViewMessages;
    public final boolean smoothScroll;
    public final LinearLayoutManager recyclerViewLayoutManager;
    public final int layoutCenter;
    public final Function0 callBack;

    /**
     * Parameters map by position: i is the position, z the smooth flag, i2 the layout centre,
     * function0 the callback and the last int i3 the mode, so the mode comes last even though it
     * is the first field.
     */
    public SmoothScrollRunnable(int i, RecyclerView recyclerView, boolean z, LinearLayoutManager linearLayoutManager, int i2, Function0 function0, int i3) {
        this.mode = i3;
        this.position = i;
        this.recyclerViewMessages = recyclerView;
        this.smoothScroll = z;
        this.recyclerViewLayoutManager = linearLayoutManager;
        this.layoutCenter = i2;
        this.callBack = function0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ChatFragment$doSmoothLandingScroll$1.scrollToLandingPosition(this.position, this.recyclerViewMessages, this.smoothScroll, this.recyclerViewLayoutManager, this.layoutCenter, this.callBack);
                return;
            case 1:
                ChatFragment$doSmoothLandingScroll$1.finishLandingScroll(this.position, this.recyclerViewMessages, this.smoothScroll, this.recyclerViewLayoutManager, this.layoutCenter, this.callBack);
                return;
            // Modes other than 0 and 1, such as 2, go to startLandingScroll.
            default:
                ChatFragment$doSmoothLandingScroll$1.startLandingScroll(this.position, this.recyclerViewMessages, this.smoothScroll, this.recyclerViewLayoutManager, this.layoutCenter, this.callBack);
                return;
        }
    }
}
