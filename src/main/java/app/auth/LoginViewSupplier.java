/*
 * Acts as a no-argument supplier tied to one LoginView, with kind selecting what invoke produces.
 * It can return the view binding for the login layout, an AccountSelectionListener, or a
 * FacebookLoginLauncher built from the view's loginSource. Otherwise it posts an action and
 * returns Unit. Case 0 looks up eight child views by id in a fixed order and builds a LoginBinding
 * only when every lookup succeeds. Cases 0 to 2 create a new object on every call; nothing is
 * cached here.
 */
package app.auth;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import app.core2.FacebookLoginLauncher;
import app.core3.ModelMapper;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import databinding.LoginBinding;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.auth.LoginView;
import ua.com.soltetec.ui.kit.AppButton;

// Supplies the value selected by kind for a LoginView.
public final class LoginViewSupplier implements Function0 {
    /**
     * 0 binds views and 1 and 2 build helpers; any other value posts an action.
     */
    public final int kind;
    public final LoginView loginView;

    public LoginViewSupplier(LoginView loginView, int kind) {
        this.kind = kind;
        this.loginView = loginView;
    }

    @Override
    public final Object invoke() {
        LoginView loginView = this.loginView;
        switch (kind) {
            case 0:
                {
                    // Binds the login layout; the first missing view is named in the exception
                    int id = R.id.btnClose;
                    // id is reassigned just before each lookup, so after a failed check it still
                    // holds the id that came back null; if btnClose and btnLoginFacebook resolve
                    // but btnLoginGoogle does not, the message names btnLoginGoogle.
                    AppButton btnClose = (AppButton) ViewBindings.findChildViewById(loginView,
                            R.id.btnClose);
                    if (btnClose != null) {
                        id = R.id.btnLoginFacebook;
                        AppButton btnLoginFacebook = (AppButton) ViewBindings.findChildViewById(loginView,
                                R.id.btnLoginFacebook);
                        if (btnLoginFacebook != null) {
                            id = R.id.btnLoginGoogle;
                            AppButton btnLoginGoogle = (AppButton) ViewBindings.findChildViewById(loginView,
                                    R.id.btnLoginGoogle);
                            if (btnLoginGoogle != null) {
                                id = R.id.btnLoginPhone;
                                AppButton btnLoginPhone = (AppButton) ViewBindings.findChildViewById(loginView,
                                        R.id.btnLoginPhone);
                                if (btnLoginPhone != null) {
                                    id = R.id.or_social_text;
                                    FrameLayout orSocialText = (FrameLayout) ViewBindings.findChildViewById(loginView,
                                            R.id.or_social_text);
                                    if (orSocialText != null) {
                                        id = R.id.phoneInputCompose;
                                        ComposeView phoneInputCompose = (ComposeView) ViewBindings.findChildViewById(loginView,
                                                R.id.phoneInputCompose);
                                        if (phoneInputCompose != null) {
                                            id = R.id.social_layout;
                                            LinearLayout socialLayout = (LinearLayout) ViewBindings.findChildViewById(loginView,
                                                    R.id.social_layout);
                                            if (socialLayout != null) {
                                                id = R.id.termsOfServiceTextView;
                                                AppCompatTextView termsOfServiceTextView = (AppCompatTextView) ViewBindings.findChildViewById(loginView,
                                                        R.id.termsOfServiceTextView);
                                                if (termsOfServiceTextView != null) {
                                                    // The binding's root is the LoginView itself,
                                                    // followed by the eight found views in lookup order.
                                                    return new LoginBinding(loginView, btnClose, btnLoginFacebook,
                                                            btnLoginGoogle, btnLoginPhone, orSocialText, phoneInputCompose,
                                                            socialLayout, termsOfServiceTextView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; getResourceName turns the id into
                    // its resource name, and the failure is thrown as a NullPointerException
                    // rather than returned.
                    String resourceName = loginView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 1:
                // Each call builds a new listener with kind 0 around this same view.
                return new AccountSelectionListener(loginView, 0);
            case 2:
                // loginSource is read when invoke runs, so the launcher gets whatever value the
                // field holds at that moment.
                return new FacebookLoginLauncher(loginView.loginSource);
            default:
                {
                    ChanViewAction chanViewAction = loginView.getChanViewAction();
                    // Posts a ModelMapper built with 20 through the view's action channel, cast to
                    // Channel2; Unit.INSTANCE is returned because the supplier must produce a
                    // value even when only the side effect matters.
                    ModelMapper action = new ModelMapper(20);
                    ((Channel2) chanViewAction).update(action);
                    return Unit.INSTANCE;
                }
        }
    }
}
