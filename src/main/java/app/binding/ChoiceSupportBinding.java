/*
 * Exposes the support channel choice's four buttons, back plus call, chat and mail, as typed
 * fields under a ChoiceSupportView root.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.menu.support.choice.ChoiceSupportView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the support channel choice; ViewBindingFactory (kind 9) looks
 * them up.
 */
public final class ChoiceSupportBinding implements ViewBinding {
    public final ChoiceSupportView rootView;

    public final AppButton backOption;

    public final AppButton callToSupportBtn;

    public final AppButton chatToSupportBtn;

    public final AppButton mailToSupportBtn;

    /**
     * All four buttons share the AppButton type, so only argument position decides which field
     * each one lands in, and a swapped pair still compiles.
     */
    public ChoiceSupportBinding(ChoiceSupportView rootView, AppButton backOption, AppButton callToSupportBtn, AppButton chatToSupportBtn, AppButton mailToSupportBtn) {
        this.rootView = rootView;
        this.backOption = backOption;
        this.callToSupportBtn = callToSupportBtn;
        this.chatToSupportBtn = chatToSupportBtn;
        this.mailToSupportBtn = mailToSupportBtn;
    }

    @Override
    public View getRoot() {
        // Returns the ChoiceSupportView the buttons belong to.
        return rootView;
    }
}
