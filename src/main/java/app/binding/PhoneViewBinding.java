/*
 * Holds the phone request screen's views, rooted at a RequestPhoneView, in final fields. bind
 * hands the lookup to PhoneViewInitializer and returns its result, while getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import app.auth.phone.PhoneViewInitializer;

import ua.com.soltetec.components.auth.info.phone.RequestPhoneView;
import ua.com.soltetec.ui.kit.AppAvatarView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the phone request screen's views (component_requestphone); PhoneViewInitializer (kind 0)
 * looks them up.
 */
public final class PhoneViewBinding implements ViewBinding {
    public final RequestPhoneView rootView;

    public final AppButton btnManualInput;

    public final AppButton btnSocialInput;

    public final AppAvatarView imgUserAvatar;

    public final ComposeView composeView;

    public final AppCompatTextView txtGreeting;

    /**
     * btnManualInput and btnSocialInput are both AppButton, so they must be passed in this order.
     */
    public PhoneViewBinding(RequestPhoneView rootView, AppButton btnManualInput,
            AppButton btnSocialInput, AppAvatarView imgUserAvatar, ComposeView composeView,
            AppCompatTextView txtGreeting) {
        this.rootView = rootView;
        this.btnManualInput = btnManualInput;
        this.btnSocialInput = btnSocialInput;
        this.imgUserAvatar = imgUserAvatar;
        this.composeView = composeView;
        this.txtGreeting = txtGreeting;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Looks up the screen's child views of the given view (PhoneViewInitializer, kind 0). */
    public static PhoneViewBinding bind(RequestPhoneView view) {
        // The result of invoke is cast, so it must be a PhoneViewBinding or a ClassCastException
        // is thrown; the second argument, 0, selects which lookup the initializer performs.
        return (PhoneViewBinding) new PhoneViewInitializer(view, 0).invoke();
    }
}

