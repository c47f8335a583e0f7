/*
 * Wraps an auth response as a one-argument function over a User, forwarding both to one of two
 * LoginComponent static methods and returning that method's result unchanged.
 */
package app.auth;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.api.account.auth.AuthRequest;
import ua.com.soltetec.components.auth.LoginComponent;
import ua.com.soltetec.models.User;

// Dispatches to the lambda body selected by kind.
public final class AuthResultDispatcher implements Function1 {
    /**
     * 0 selects updateUserFromAuth; every other value, negative ones included, selects
     * refreshUserFromAuth.
     */
    public final int kind;
    public final AuthRequest.Out out;

    public AuthResultDispatcher(AuthRequest.Out out, int kind) {
        this.kind = kind;
        this.out = out;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        AuthRequest.Out out = this.out;
        // The argument must be a User or null; anything else throws ClassCastException before
        // either branch runs.
        User user = (User) obj;
        switch (kind) {
            case 0:
                return LoginComponent.updateUserFromAuth(out, user);
            default:
                return LoginComponent.refreshUserFromAuth(out, user);
        }
    }
}
