/*
 * Holds the views of the confirm-by-call screen under a ConfirmPhoneByCallView root: a retry
 * button, separate containers for the call-failed and call-in-progress states, two images and two
 * texts. The constructor only stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.auth.confirm.call.ConfirmPhoneByCallView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the confirm by call screen; ViewActionFunction (kind 13) looks them up.
 */
public final class ConfirmPhoneByCallViewBinding implements ViewBinding {
    public final ConfirmPhoneByCallView rootView;

    public final AppButton retryButton;

    /**
     * The failed and in-progress states have sibling containers, each held in its own field, so
     * either can be changed without touching the other.
     */
    public final LinearLayout callFailedLayout;

    public final LinearLayout callInProgressLayout;

    public final TextView callingYouText;

    public final ImageView backgroundImage;

    public final ImageView iconImage;

    public final TextView phoneText;

    /**
     * Arguments come in same-typed pairs (two LinearLayouts, two TextViews, two ImageViews), so
     * each pair must be passed in the declared order or the fields cross.
     */
    public ConfirmPhoneByCallViewBinding(ConfirmPhoneByCallView rootView, AppButton retryButton,
            LinearLayout callFailedLayout, LinearLayout callInProgressLayout,
            TextView callingYouText, ImageView backgroundImage, ImageView iconImage,
            TextView phoneText) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.callFailedLayout = callFailedLayout;
        this.callInProgressLayout = callInProgressLayout;
        this.callingYouText = callingYouText;
        this.backgroundImage = backgroundImage;
        this.iconImage = iconImage;
        this.phoneText = phoneText;
    }

    @Override
    public View getRoot() {
        // Returns the ConfirmPhoneByCallView root.
        return rootView;
    }
}
