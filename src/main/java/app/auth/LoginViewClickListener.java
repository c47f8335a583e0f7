/*
 * Routes clicks on the login screen to the LoginView it holds. kind, fixed at construction,
 * chooses between going back, posting an action, and starting Facebook or Google sign-in.
 */
package app.auth;

import android.view.View;

import app.core3.ModelMapper;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;

import ua.com.soltetec.components.auth.LoginView;

// Click handler whose action on the LoginView is selected by kind.
public final class LoginViewClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 posts an action and 2 starts Facebook login; any other value starts Google
     * sign-in.
     */
    public final int kind;
    public final LoginView loginView;

    public LoginViewClickListener(LoginView loginView, int kind) {
        this.kind = kind;
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        LoginView loginView = this.loginView;
        switch (kind) {
            case 0:
                loginView.onBack();
                return;
            case 1:
                {
                    ChanViewAction chanViewAction = loginView.getChanViewAction();
                    // A ModelMapper built with 18 is pushed through the view's action channel; the
                    // cast requires getChanViewAction to return a Channel2, otherwise
                    // ClassCastException is thrown.
                    ModelMapper action = new ModelMapper(18);
                    ((Channel2) chanViewAction).update(action);
                    return;
                }
            case 2:
                LoginView.startFacebookLogin(loginView);
                return;
            default:
                LoginView.startGoogleSignIn(loginView);
                return;
        }
    }
}
