/*
 * Signs a user in with Google and hands a token-based AGConnect credential to an
 * AuthLoginListener. One shared instance holds the sign-in client and the listener between calls,
 * so login must run before onActivityResult can report anything. login finds a client id in app
 * resources or configuration, then tries a saved or silent sign-in. If that fails, it starts an
 * interactive sign-in activity whose result comes back through onActivityResult. logout drops the
 * listener, so results that arrive afterwards are not reported; the other lifecycle hooks are
 * empty.
 */
package com.huawei.agconnect.auth.google;

import util.StringUtils;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import c5.e_2;
import c5.f_2;
import c5.j_2;
import c5.r_2;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.GoogleAuthProvider;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.common.api.Logger;

import app.scope.i0_2;

import java.util.ArrayList;
import java.util.HashSet;

import m3.b;

import n3.g_2;
import n3.k_2;
import n3.l_2;

import o3.n_2;

import app.connect.q_2;
import app.connect.t_2;
import app.connect.v0_2;

import s3.w_2;

/**
 * Google SDK Login Authorization
 */
public class GoogleAuthApi implements AuthApi, ActivityLifecycle {

    private static final String TAG = "a";
    /**
     * Eager singleton: every caller shares signInClient and loginListener, so a second login
     * before the first finishes replaces the listener the first one's callbacks will use.
     */
    private static final GoogleAuthApi INSTANCE = new GoogleAuthApi();
    /**
     * Assigned only when login finds a client id; the failure callback and logout both read this
     * field rather than a local copy.
     */
    private m3.a_2 signInClient;
    /**
     * Listener of the latest login; nulled by logout, which is why every delivery path checks it
     * again before use.
     */
    private AuthLoginListener loginListener;

    public static GoogleAuthApi getInstance() {
        return INSTANCE;
    }

    /**
     * obtain google client id
     *
     * @param activity activity
     * @param instance AGConnect Instance
     * @return google client id
     */
    private String obtainGoogleClientId(Activity activity, AGConnectInstance instance) {
        String googleClientId = null;
        // getIdentifier returns 0 when the calling app has no string resource named
        // google_client_id, so that case falls through to the configuration lookups.
        if (!TextUtils.isEmpty(activity.getPackageName())) {
            int identifier = activity.getResources().getIdentifier("google_client_id", "string",
                    activity.getPackageName());

            if (identifier != 0) {
                try {
                    googleClientId = activity.getResources().getString(identifier);
                } catch (Resources.NotFoundException ignored) {
                    Logger.d(TAG, "resources of google_client_id not found");
                }
            }
        }

        // The second source is a route-specific key read from the global AGConnectApi options, not
        // from the passed instance; a route name of R1 gives the key
        // /channel/authModes/Google/R1/thirdClientId.
        if (googleClientId == null) {
            String routeName = instance.getOptions().getRoutePolicy().getRouteName();
            if (!TextUtils.isEmpty(routeName)) {
                String keyPath = StringUtils.concat("/channel/authModes/Google/", routeName,
                        "/thirdClientId");
                googleClientId = AGConnectApi.getInstance().getOptions().getString(keyPath);
            }
        }

        // Last fallback; the result may still be null, which login handles the same way as an
        // empty id.
        if (googleClientId == null) {
            googleClientId = AGConnectApi.getInstance().getOptions().getString("/google/clientId");
        }

        return googleClientId;
    }

    /**
     * provider get method
     *
     * @return providerId
     */
    @Override
    public int providerId() {
        return 8;
    }

    /**
     * login implementation method
     *
     * @param activity activity
     * @param agcInstance agcInstance
     * @param listener listener
     */
    @Override
    public void login(final Activity activity, AGConnectInstance agcInstance, final AuthLoginListener listener) {
        // Stored before the id check so that both the immediate failure and the asynchronous
        // callbacks report to this listener.
        loginListener = listener;
        String googleClientId = obtainGoogleClientId(activity, agcInstance);
        // With no client id from any source, login fails at once with code 103, and no client is
        // created.
        if (TextUtils.isEmpty(googleClientId)) {
            loginListener.loginFailure(new AGCAuthException("init googleSignInClient error", 103));
        } else {
            b builder = new b(GoogleSignInOptions.l);
            builder.b(googleClientId);
            builder.a.add(GoogleSignInOptions.m);
            signInClient = i0_2.c(activity, builder.a());
            v0_2 apiClient = signInClient.h;
            Context context = signInClient.a;
            GoogleSignInOptions options = (GoogleSignInOptions) signInClient.d;
            // Read once here; it only matters when no saved result qualifies, and then it replaces
            // the silent attempt with a ready-made result whose Status code is 4.
            boolean signInRequired = signInClient.h() == 3;
            n_2 logger = k_2.a;
            logger.a("silentSignIn()");
            logger.a("getEligibleSavedSignInResult()");
            Preconditions.checkNotNull(options);

            // reuse the stored sign-in when it covers the requested options and its token is still fresh
            l_2 optionsStore = l_2.a(context);
            GoogleSignInOptions savedOptions;
            synchronized (optionsStore) {
                savedOptions = optionsStore.c;
            }
            m3.c savedResult = null;
            if (savedOptions != null) {
                Account savedAccount = savedOptions.c;
                Account requestedAccount = options.c;
                // Saved options qualify only if the accounts match (both null or equal), options.e
                // is false, options.d is either unset or matched by a saved d with an equal g, and
                // the saved b entries include every requested b.
                if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount))
                        && !options.e
                        && (!options.d || savedOptions.d && Objects.equal(options.g, savedOptions.g))
                        && new HashSet<>(new ArrayList<>(savedOptions.b))
                                .containsAll(new HashSet<>(new ArrayList<>(options.b)))) {
                    l_2 accountStore = l_2.a(context);
                    GoogleSignInAccount savedSignInAccount;
                    synchronized (accountStore) {
                        savedSignInAccount = accountStore.b;
                    }
                    // the saved token has to stay valid for at least five more minutes
                    if (savedSignInAccount != null
                            && System.currentTimeMillis() / 1000L < savedSignInAccount.h - 300L) {
                        savedResult = new m3.c(savedSignInAccount, Status.e);
                    }
                }
            }

            q_2 pendingResult;
            // The three outcomes are checked in priority order: saved result, the sign-in-required
            // result, then a silent call enqueued on apiClient. Each is wrapped in q_2, so the
            // same task conversion below handles all of them.
            if (savedResult != null) {
                logger.a("Eligible saved sign in result found");
                BasePendingResult result = new t_2(apiClient, 1);
                result.q(savedResult);
                pendingResult = new q_2(result);
            } else if (signInRequired) {
                m3.c requiredResult = new m3.c(null, new Status(4, null, null, null));
                BasePendingResult result = new t_2(apiClient, 1);
                result.q(requiredResult);
                pendingResult = new q_2(result);
            } else {
                logger.a("trySilentSignIn()");
                g_2 silentSignInCall = new g_2(apiClient, context, options);
                apiClient.k(silentSignInCall);
                pendingResult = new q_2(silentSignInCall);
            }

            unnamed.a_2 converter = m3.a_2.k;
            j_2 taskSource = new j_2();
            // The pending result completes taskSource's task through converter; both listeners
            // below are registered on mainExecutor.
            pendingResult.l(new w_2(pendingResult, taskSource, converter));
            c5.t_2 task = taskSource.a;
            r_2 mainExecutor = c5.k_2.a;
            task.c(mainExecutor, new f_2() {
                // The account's c field is passed as the token for the AGConnect credential; the
                // listener is checked again because logout may have run while the task was
                // pending.
                public void handleAccount(GoogleSignInAccount acct) {
                    Logger.d(TAG, "google unite login silent success");
                    AGConnectAuthCredential credential = GoogleAuthProvider.credentialWithToken(acct.c);
                    if (loginListener != null) {
                        loginListener.loginSuccess(credential);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    handleAccount((GoogleSignInAccount) result);
                }
            });
            task.b(mainExecutor, new e_2() {
                @Override
                public void onFailure(Exception exception) {
                    // On failure, the interactive intent comes from the current signInClient
                    // field. Request code 9908 is the only one onActivityResult accepts, so the
                    // two values must stay in step.
                    activity.startActivityForResult(signInClient.f(), 9908);
                }
            });
        }
    }

    /**
     * logout
     */
    @Override
    public void logout() {
        // signInClient is null until a login has found a client id; in that case logout only
        // clears the listener.
        if (signInClient != null) {
            signInClient.g();
        }
        loginListener = null;
    }

    /**
     * onActivityResult
     *
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are dropped, as are results that arrive after logout or
        // before any login.
        if (requestCode != 9908 || loginListener == null) {
            return;
        }
        final c5.t_2 task = i0_2.f(data);
        // There are three outcomes: a successful task with an account yields a credential from its
        // c field; a successful task with a null account fails with code 104; a failed task passes
        // on its own exception.
        if (task.i()) {
            GoogleSignInAccount accountData = (GoogleSignInAccount) task.f();
            if (accountData != null) {
                AGConnectAuthCredential credential = GoogleAuthProvider.credentialWithToken(accountData.c);
                if (loginListener != null) {
                    loginListener.loginSuccess(credential);
                }
            } else {
                AGCAuthException exception = new AGCAuthException("google account null", 104);
                if (loginListener != null) {
                    loginListener.loginFailure(exception);
                }
            }
        } else {
            if (loginListener != null) {
                loginListener.loginFailure(task.e());
            }
        }
    }

    /**
     * None of these lifecycle callbacks does anything; onActivityResult is the only one that takes
     * part in the login flow.
     */
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void attachBaseContext(Context base) {
    }
}
