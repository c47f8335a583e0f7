/*
 * Builds the shared SignIn.API descriptor once, at class load, from a statically held client key
 * and a d_2 instance.
 */
package app.auth2;

import com.google.android.gms.common.api.Scope;

import q3.d_2;
import q3.e_2;

public abstract class SignInConstants {
    public static final e_2 api;
    public static final l3.b clientKey;

    static {
        // The same l3.b object is published as clientKey and passed to the API, so both refer to
        // one instance.
        l3.b builder = new l3.b(6);
        clientKey = builder;
        d_2 key = new d_2();
        new Scope(1, "profile");
        new Scope(1, "email");
        api = new e_2("SignIn.API", builder, key);
    }
}
