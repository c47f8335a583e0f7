/*
 * Routes every frame of a ValueAnimator to one of four static update handlers, picked by the mode
 * fixed at construction, and always passes the animator together with the view given to the
 * constructor.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewholders;

import android.animation.ValueAnimator;
import android.view.View;

import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View view;

    public ViewAnimatorUpdateListener(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                CallHistoryItemViewHolder.onIconAnimationUpdate(animator, this.view);
                return;
            case 1:
                CallHistoryItemViewHolder.onBackgroundAnimationUpdate(animator, this.view);
                return;
            case 2:
                ViewExtensionsKt.onExpandAnimationUpdate(animator, this.view);
                return;
            // Any mode outside 0 to 2, for example 3 or -1, lands here, so the collapse handler is
            // the fallback for unknown values.
            default:
                ViewExtensionsKt.onCollapseAnimationUpdate(animator, this.view);
                return;
        }
    }
}
