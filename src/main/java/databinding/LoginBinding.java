/*
 * Holds the sign-in screen's child views as final fields set once by the constructor. It has no
 * bind or inflate method, so whoever creates it must look up each child and pass it in. getRoot
 * returns the LoginView itself.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.auth.LoginView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the sign-in screen; LoginViewSupplier (kind 0) looks them up.
 */
public final class LoginBinding implements ViewBinding {
    /**
     * The root is the custom LoginView rather than a plain layout, and getRoot returns it typed as
     * View.
     */
    public final LoginView rootView;

    public final AppButton btnAction;

    public final AppButton btnLoginFacebook;

    public final AppButton btnLoginGoogle;

    public final AppButton btnSubmit;

    public final FrameLayout orSocialText;

    /**
     * A Compose host inside the view tree; the binding only keeps the reference.
     */
    public final ComposeView composeView;

    public final LinearLayout socialLayout;

    public final AppCompatTextView termsOfServiceTextView;

    public LoginBinding(LoginView rootView, AppButton btnAction, AppButton btnLoginFacebook,
            AppButton btnLoginGoogle, AppButton btnSubmit, FrameLayout orSocialText,
            ComposeView composeView, LinearLayout socialLayout,
            AppCompatTextView termsOfServiceTextView) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnLoginFacebook = btnLoginFacebook;
        this.btnLoginGoogle = btnLoginGoogle;
        this.btnSubmit = btnSubmit;
        this.orSocialText = orSocialText;
        this.composeView = composeView;
        this.socialLayout = socialLayout;
        this.termsOfServiceTextView = termsOfServiceTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

