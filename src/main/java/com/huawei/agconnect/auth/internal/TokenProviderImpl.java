/*
 * Adapts the AGConnectAuth of one AGConnectInstance to the AuthProvider interface. Each call looks
 * up the auth object again from the stored instance, so it uses that object's current user at the
 * time of the call. Tokens are fetched from that user and repackaged as TokenResultImpl, while
 * listener calls and uid reads are passed straight through.
 */
package com.huawei.agconnect.auth.internal;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.OnTokenListener;

import r9.c;
import r9.f_2;
import r9.g_2;
import r9.h_2;

/**
 * Auth provider backed by the current AGConnectAuth user.
 *
 */
public class TokenProviderImpl implements AuthProvider {

    /**
     * Only the instance is stored; the auth object is fetched on each call.
     */
    private final AGConnectInstance connectInstance;

    public TokenProviderImpl(Context context, AGConnectInstance instance) {
        this.connectInstance = instance;
    }

    @Override
    public f_2 getTokens() {
        return getTokens(false);
    }

    /**
     * With no current user, null goes to source.b at once instead of an error, so callers must
     * handle a null result. Otherwise b is passed on to the user's getToken. A completed call
     * copies the expire period and token into a TokenResultImpl whose two middle arguments are 0L,
     * and a failure is forwarded to source.a.
     */
    @Override
    public f_2 getTokens(boolean b) {
        final g_2 source = new g_2();
        final AGConnectAuth auth = AGConnectAuth.getInstance(connectInstance);
        AGConnectUser currentUser = auth.getCurrentUser();
        if (currentUser == null) {
            source.b(null);
            return source.a;
        }

        f_2 task = auth.getCurrentUser().getToken(b);
        task.a(h_2.d.a, new c() {
            @Override
            public void onComplete(f_2 task) {
                if (task.i()) {
                    TokenResult tokenResult = (TokenResult) task.h();
                    TokenResultImpl tokens =
                            new TokenResultImpl(tokenResult.getExpirePeriod(), 0L, 0L, tokenResult.getToken());
                    source.b(tokens);
                } else {
                    source.a(task.g());
                }
            }
        });
        return source.a;
    }

    @Override
    public void addTokenListener(OnTokenListener onTokenListener) {
        AGConnectAuth.getInstance(connectInstance).addTokenListener(onTokenListener);
    }

    @Override
    public void removeTokenListener(OnTokenListener onTokenListener) {
        AGConnectAuth.getInstance(connectInstance).removeTokenListener(onTokenListener);
    }

    /**
     * Returns null when no user is signed in, rather than throwing.
     */
    @Override
    public String getUid() {
        AGConnectAuth auth = AGConnectAuth.getInstance(connectInstance);
        if (auth.getCurrentUser() != null) {
            return auth.getCurrentUser().getUid();
        }
        return null;
    }
}
