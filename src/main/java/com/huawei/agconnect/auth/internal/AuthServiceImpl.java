/*
 * Implements the account operations of AGConnectAuth. These are signing in through a provider
 * login screen, with a credential, anonymously, or by creating an email or phone user, plus
 * signing out, deleting the user and resetting a password. Each asynchronous method creates a g_2,
 * posts a request through the shared AuthBackend and checks response.isSuccess() in the success
 * listener. On success it updates the UserStore and hands a result to source.b; otherwise it wraps
 * the response in an AGCAuthException for source.a, and post failures go to source.a unchanged.
 * The UserStore holds the single current user that the sign-in, sign-out, delete and reset paths
 * read, and signIn(credential) and signInAnonymously refuse to post while a non-anonymous user is
 * stored. Verification codes are delegated to a VerifyCodeManager, and token listeners to the
 * TokenListenerRegistry singleton.
 */
package com.huawei.agconnect.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.credential.CustomAuthCredential;
import com.huawei.agconnect.auth.internal.credential.ProviderAuthCredential;
import com.huawei.agconnect.auth.internal.store.AAIDSettings;
import com.huawei.agconnect.auth.internal.store.UserStore;
import com.huawei.agconnect.auth.internal.store.TokenListenerRegistry;
import com.huawei.agconnect.auth.internal.util.AuthUtils;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.AnonymousSignInRequest;
import com.huawei.agconnect.auth.internal.server.request.CredentialSignInRequest;
import com.huawei.agconnect.auth.internal.server.request.DeleteUserRequest;
import com.huawei.agconnect.auth.internal.server.request.LogoutRequest;
import com.huawei.agconnect.auth.internal.server.request.ResetPasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.SignUpRequest;
import com.huawei.agconnect.auth.internal.server.response.AnonymousSignInResponse;
import com.huawei.agconnect.auth.internal.server.response.CredentialSignInResponse;
import com.huawei.agconnect.auth.internal.server.response.DeleteUserResponse;
import com.huawei.agconnect.auth.internal.server.response.LogoutResponse;
import com.huawei.agconnect.auth.internal.server.response.ResetPasswordResponse;
import com.huawei.agconnect.auth.internal.server.response.SignUpResponse;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.ArrayList;
import java.util.List;

import r9.c;
import r9.d_2;
import r9.e_2;
import r9.f_2;
import r9.g_2;
import r9.h_2;

/**
 * Auth service
 *
 */
@Singleton
public class AuthServiceImpl extends AGConnectAuth {
    /**
     * The AGConnect instance this service belongs to; it is passed to the request constructors and
     * backends, and its identifier is what getIdentifier returns.
     */
    private final AGConnectInstance instance;

    /**
     * Holds the current user; every successful sign-in, sign-up or delete in this class writes it
     * through setCurrentUser together with a TokenSnapshot state.
     */
    private final UserStore userStore;

    /**
     * Every server call in this class goes through this backend's post, given the request and the
     * expected response class.
     */
    private final AuthBackend authBackend;

    /**
     * Builds its own AuthBackend from the same instance; both requestVerifyCode overloads below
     * only delegate to it.
     */
    private final VerifyCodeManager verifyCodeManager;

    public UserStore getUserStore() {
        return userStore;
    }

    /**
     * Static form of getUserStore, called from the anonymous listeners below with
     * AuthServiceImpl.this; it reads the same field.
     */
    public static UserStore userStoreOf(AuthServiceImpl authService) {
        return authService.userStore;
    }

    /**
     * Creates the store, backend and code manager from the given instance; the context argument is
     * not stored.
     */
    public AuthServiceImpl(Context context, AGConnectInstance instance) {
        this.instance = instance;
        this.userStore = new UserStore(instance);
        this.authBackend = new AuthBackend(instance);
        this.verifyCodeManager = new VerifyCodeManager(instance);
    }

    /**
     * Looks up the AuthApi for authMode through AuthUtils and, when there is none, hands an
     * AGCAuthException with code 101 to source.a at once without starting any login. Otherwise it
     * starts the provider login and returns source.a straight away; failure, cancel or a
     * credential arrive later through the listener.
     */
    @Override
    public f_2 signIn(Activity activity, int authMode) {
        final g_2 source = new g_2();
        AuthApi api = AuthUtils.getAuthApi(authMode);
        if (api == null) {
            source.a(new AGCAuthException("this login mode not supported", 101));
            return source.a;
        }

        // Receives the provider login outcome; each of its three paths ends by handing a value or
        // an exception to source.
        AuthLoginListener authLoginListener = new AuthLoginListener() {
            @Override
            public void loginFailure(final Exception exp) {
                source.a(exp);
            }

            @Override
            public void loginSuccess(AGConnectAuthCredential credential) {
                // Any stored user, anonymous or not, is signed out first, because
                // signIn(credential) below rejects with code 5 while a non-anonymous user is
                // stored. signOut also calls logout on each registered AuthApi component.
                if (AuthServiceImpl.this.getCurrentUser() != null) {
                    AuthServiceImpl.this.signOut();
                }
                // The credential sign-in result is copied into this method's own source, so the
                // caller of signIn(Activity, int) sees a single combined outcome.
                AuthServiceImpl.this.signIn(credential).b(new c() {
                    @Override
                    public void onComplete(f_2 task) {
                        if (task.i()) {
                            source.b(task.h());
                        } else {
                            source.a(task.g());
                        }
                    }
                });
            }

            @Override
            public void loginCancel() {
                // A cancelled login is reported as an error with code 100 rather than as an empty
                // result.
                AGCAuthException exp = new AGCAuthException("login cancel by user", 100);
                source.a(exp);
            }
        };

        // The login is given this instance and the listener; nothing is handed to source in this
        // method after this call.
        api.login(activity, this.instance, authLoginListener);
        return source.a;
    }

    /**
     * Clears the session in two steps. If a user is stored, it posts a logout for that user's
     * tokens and then stores null with SIGNED_OUT. Then, whether or not a user was stored, it
     * calls logout on each AuthApi component whose object lookup is non-null.
     */
    @Override
    public void signOut() {
        if (getCurrentUser() != null) {
            // logoutRemote must run before the store is cleared, because it reads the tokens from
            // the current user.
            logoutRemote();
            userStore.setCurrentUser(null, TokenSnapshot.State.SIGNED_OUT);
        }
        List<String> authList = AGConnectApi.getInstance().getComponents(AuthApi.class);
        for (String authEntry : authList) {
            AuthApi authApi = AGConnectApi.getInstance().getObject(AuthApi.class, authEntry);
            if (authApi != null) {
                authApi.logout();
            }
        }
    }

    /**
     * Puts the stored access token and refresh token into a LogoutRequest; with no stored user
     * nothing is posted.
     */
    private void logoutRemote() {
        if (userStore.getCurrentUser() != null) {
            LogoutRequest logout = new LogoutRequest();
            logout.setBodyAccessToken(userStore.getCurrentUser().getAccessToken());
            logout.setRefreshToken(userStore.getCurrentUser().getRefreshToken());
            authBackend.post(logout, LogoutResponse.class);
        }
    }

    @Override
    public f_2 deleteUser() {
        return deleteUserRemote();
    }

    /**
     * Needs a stored user: with none, code 2 goes to source.a and the server is not contacted.
     * Otherwise the access token is posted in a DeleteUserRequest.
     */
    private f_2 deleteUserRemote() {
        final g_2 source = new g_2();
        if (userStore.getCurrentUser() != null) {
            DeleteUserRequest request = new DeleteUserRequest();
            request.setAccessToken(userStore.getCurrentUser().getAccessToken());
            f_2 delTask = authBackend.post(request, DeleteUserResponse.class);
            delTask.e(h_2.d.a, new e_2<DeleteUserResponse>() {
                @Override
                public void onSuccess(DeleteUserResponse response) {
                    // A response can arrive yet report failure, so isSuccess is checked; only a
                    // successful delete clears the stored user with SIGNED_OUT.
                    if (response.isSuccess()) {
                        source.b(null);
                        userStore.setCurrentUser(null, TokenSnapshot.State.SIGNED_OUT);
                    } else {
                        AGCAuthException exp = new AGCAuthException(response);
                        source.a(exp);
                    }
                }
            });
            // A failed post forwards its exception unchanged; the stored user is left in place.
            delTask.c(h_2.d.a, new d_2() {
                @Override
                public void onFailure(Exception e) {
                    source.a(e);
                }
            });
        } else {
            // 2: no user is signed in
            String msg = AGCAuthException.getMsgByCode(2);
            source.a(new AGCAuthException(msg, 2));
        }
        return source.a;
    }

    /**
     * The AAID setting lives in the process-wide AAIDSettings singleton, not in this instance, so
     * it is shared by every AuthServiceImpl.
     */
    @Override
    public boolean isAutoCollectionAAID() {
        return AAIDSettings.getInstance().isAutoCollectionAAID();
    }

    @Override
    public void setAutoCollectionAAID(boolean isEnabled) {
        AAIDSettings.getInstance().setAutoCollectionAAID(isEnabled);
    }

    /**
     * Collects the providerId of each registered AuthApi component whose object lookup is
     * non-null, in the order getComponents returns them. An empty component list gives an empty
     * list.
     */
    @Override
    public List<Integer> getSupportedAuthList() {
        List<String> authList = AGConnectApi.getInstance().getComponents(AuthApi.class);
        List<Integer> providers = new ArrayList<>();
        for (String authEntry : authList) {
            AuthApi authApi = AGConnectApi.getInstance().getObject(AuthApi.class, authEntry);
            if (authApi != null) {
                providers.add(authApi.providerId());
            }
        }

        return providers;
    }

    @Override
    public AGConnectUser getCurrentUser() {
        return userStore.getCurrentUser();
    }

    /**
     * Checks email, newPassword and verifyCode in that order, and only the first empty one is
     * reported, each with its own code; TextUtils.isEmpty treats null and an empty string alike.
     * For example, an empty email together with an empty code fails with the email code, and no
     * request is sent.
     */
    @Override
    public f_2 resetPassword(String email, String newPassword, String verifyCode) {
        g_2 source = new g_2();
        if (TextUtils.isEmpty(email)) {
            source.a(new AGCAuthException("email can not be null or empty", 203817223));
            return source.a;
        }

        if (TextUtils.isEmpty(newPassword)) {
            source.a(new AGCAuthException("newPassword can not be null or empty", 203818068));
            return source.a;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            source.a(new AGCAuthException("verify code can not be null or empty", 6));
            return source.a;
        }

        // 12: email account
        return doResetPassword(email, newPassword, verifyCode, 12);
    }

    /**
     * Builds the phone number from countryCode and phone first, then validates only newPassword
     * and verifyCode. An empty code here is reported with code 7, while the email overload uses 6.
     */
    @Override
    public f_2 resetPassword(String countryCode, String phone, String newPassword, String verifyCode) {
        g_2 source = new g_2();
        String phoneNumber = AuthUtils.buildPhoneNumber(countryCode, phone);

        if (TextUtils.isEmpty(newPassword)) {
            source.a(new AGCAuthException("newPassword can not be null or empty", 203818068));
            return source.a;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            source.a(new AGCAuthException("verify code can not be null or empty", 7));
            return source.a;
        }

        // 11: phone account
        return doResetPassword(phoneNumber, newPassword, verifyCode, 11);
    }

    /**
     * Posts the account, code, new password and authMode in one ResetPasswordRequest. On success
     * it hands null to source.b; an unsuccessful response or a failed post goes to source.a.
     */
    private f_2 doResetPassword(String account, String password, String verifyCode, int authMode) {
        final g_2 source = new g_2();
        ResetPasswordRequest baseReq = new ResetPasswordRequest(account, verifyCode, password, authMode);
        f_2 delTask = authBackend.post(baseReq, ResetPasswordResponse.class);
        delTask.e(h_2.d.a, new e_2<ResetPasswordResponse>() {
            @Override
            public void onSuccess(ResetPasswordResponse response) {
                if (response.isSuccess()) {
                    // After a successful reset, a stored user whose getPasswordSetted() is 0 is
                    // marked as having a password and written back with updateUser, so the stored
                    // copy reflects the reset. The cast relies on the stored user being an
                    // AGConnectDefaultUser, which is the type every setCurrentUser call in this
                    // class stores.
                    if (getCurrentUser() != null && getCurrentUser().getPasswordSetted() == 0) {
                        AGConnectDefaultUser user = (AGConnectDefaultUser) getCurrentUser();
                        user.setPasswordSetted(true);
                        userStoreOf(AuthServiceImpl.this).updateUser(user);
                    }
                    source.b(null);
                } else {
                    AGCAuthException exp = new AGCAuthException(response);
                    source.a(exp);
                }
            }
        });
        delTask.c(h_2.d.a, new d_2() {
            @Override
            public void onFailure(Exception e) {
                source.a(e);
            }
        });

        return source.a;
    }

    /**
     * Both overloads return the manager's result directly; this class adds no checks of its own.
     */
    @Override
    public f_2 requestVerifyCode(String email, VerifyCodeSettings verifyCodeSettings) {
        return verifyCodeManager.requestVerifyCode(email, verifyCodeSettings);
    }

    @Override
    public f_2 requestVerifyCode(String countryCode, String phone, VerifyCodeSettings verifyCodeSettings) {
        return verifyCodeManager.requestVerifyCode(countryCode, phone, verifyCodeSettings);
    }

    /**
     * A null credential throws rather than being reported through source. A stored anonymous user
     * does not block sign-in, but a stored non-anonymous user makes it fail with code 5 and
     * nothing is posted.
     */
    @Override
    public f_2 signIn(AGConnectAuthCredential credential) {
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }
        g_2 source = new g_2();
        if (getCurrentUser() != null && !getCurrentUser().isAnonymous()) {
            AGCAuthException exception = new AGCAuthException("already sign in a user", 5);
            source.a(exception);
        } else {
            signInWithCredential(credential, source);
        }

        return source.a;
    }

    /**
     * Each credential fills the request itself. Only custom credentials also set the auto-create
     * flag, 1 when isAutoCreateUser is true and 0 otherwise. Any other credential type throws
     * IllegalArgumentException straight to the caller of signIn, before any request is sent.
     */
    private void signInWithCredential(final AGConnectAuthCredential credential, final g_2 source) {
        CredentialSignInRequest comm = new CredentialSignInRequest(instance);
        if (credential instanceof CustomAuthCredential) {
            CustomAuthCredential customCredential = (CustomAuthCredential) credential;
            customCredential.prepareRequest(comm);
            comm.setAutoCreateUser(customCredential.isAutoCreateUser() ? 1 : 0);
        } else if (credential instanceof ProviderAuthCredential) {
            ProviderAuthCredential thirdPartCredential = (ProviderAuthCredential) credential;
            thirdPartCredential.prepareRequest(comm);
        } else {
            throw new IllegalArgumentException("credential type error");
        }

        f_2 signInTask = authBackend.post(comm, CredentialSignInResponse.class);
        signInTask.e(h_2.d.a, new e_2<CredentialSignInResponse>() {
            @Override
            public void onSuccess(CredentialSignInResponse response) {
                if (response.isSuccess()) {
                    // The new user replaces whatever was stored, an anonymous user included, and
                    // is marked SIGNED_IN. The result wraps getCurrentUser() read back from the
                    // store.
                    AGConnectDefaultUser user = AGConnectDefaultUser.fromSignInResponse(response, credential);
                    userStoreOf(AuthServiceImpl.this).setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);
                    SignInResult res = new SignInResult(AuthServiceImpl.this.getCurrentUser());
                    source.b(res);
                } else {
                    AGCAuthException exp = new AGCAuthException(response);
                    source.a(exp);
                }
            }
        });
        signInTask.c(h_2.d.a, new d_2() {
            @Override
            public void onFailure(Exception e) {
                source.a(e);
            }
        });
    }

    /**
     * Token listeners are kept in the TokenListenerRegistry singleton rather than in this
     * instance, so removal must pass the same listener object that was added.
     */
    @Override
    public void addTokenListener(OnTokenListener tokenListener) {
        TokenListenerRegistry.getInstance().addTokenListener(tokenListener);
    }

    @Override
    public void removeTokenListener(OnTokenListener tokenListener) {
        TokenListenerRegistry.getInstance().removeTokenListener(tokenListener);
    }

    /**
     * There are three outcomes. With no stored user a request is posted. With an anonymous user,
     * that user is returned in a SignInResult at once, so repeated calls reuse it without a
     * request. With a non-anonymous user it fails with code 5.
     */
    @Override
    public f_2 signInAnonymously() {
        g_2 source = new g_2();
        if (getCurrentUser() == null) {
            anonymousSignIn(source);
        } else {
            if (getCurrentUser().isAnonymous()) {
                SignInResult result = new SignInResult(getCurrentUser());
                source.b(result);
            } else {
                AGCAuthException exp = new AGCAuthException("already sign in a user", 5);
                source.a(exp);
            }
        }

        return source.a;
    }

    /**
     * Sends the AAID as the token, with provider 0. On success it builds an anonymous user from
     * the returned uid and tokens and stores it as SIGNED_IN.
     */
    private void anonymousSignIn(final g_2 source) {
        AnonymousSignInRequest comm = new AnonymousSignInRequest(instance);
        comm.setProvider(0);
        comm.setToken(AAID.INSTANCE.getId());
        f_2 signInTask = authBackend.post(comm, AnonymousSignInResponse.class);
        signInTask.e(h_2.d.a, new e_2<AnonymousSignInResponse>() {
            @Override
            public void onSuccess(AnonymousSignInResponse response) {
                if (response.isSuccess()) {
                    AGConnectDefaultUser user = new AGConnectDefaultUser.Builder()
                            .anonymous(true)
                            .uid(response.getUid())
                            .accessToken(response.getAccessToken())
                            .refreshToken(response.getRefreshToken())
                            .provider(0)
                            .build();
                    userStoreOf(AuthServiceImpl.this).setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);
                    SignInResult res = new SignInResult(AuthServiceImpl.this.getCurrentUser());
                    source.b(res);
                } else {
                    AGCAuthException exp = new AGCAuthException(response);
                    source.a(exp);
                }
            }
        });
        signInTask.c(h_2.d.a, new d_2() {
            @Override
            public void onFailure(Exception e) {
                source.a(e);
            }
        });
    }

    @Override
    public String getIdentifier() {
        return instance.getIdentifier();
    }

    /**
     * A null emailUser throws. verifyEmailUser(false) returns 0 when the input passes; any other
     * value serves as both the error code and the key for its message, and no request is sent.
     */
    @Override
    public f_2 createUser(final EmailUser emailUser) {
        final g_2 source = new g_2();
        if (emailUser == null) {
            throw new IllegalArgumentException("emailUser null");
        }

        int ret = emailUser.verifyEmailUser(false);
        if (ret != 0) {
            String msg = AGCAuthException.getMsgByCode(ret);
            AGCAuthException exp = new AGCAuthException(msg, ret);
            source.a(exp);
            return source.a;
        }

        // The email goes in and the phone slot is null; the phone overload does the reverse.
        SignUpRequest comm =
                new SignUpRequest(instance, emailUser.getEmail(), null,
                        emailUser.getPassword(), emailUser.getVerifyCode());
        f_2 signInTask = authBackend.post(comm, SignUpResponse.class);
        signInTask.e(h_2.d.a, new e_2<SignUpResponse>() {
            @Override
            public void onSuccess(SignUpResponse response) {
                if (response.isSuccess()) {
                    // The user takes its info, tokens and providers from the response, the email
                    // from the input, and provider 12, the same value the email resetPassword path
                    // passes for an email account. Storing it replaces any user stored before.
                    AGConnectDefaultUser user = new AGConnectDefaultUser.Builder()
                            .userInfo(response.getUserInfo())
                            .email(emailUser.getEmail())
                            .accessToken(response.getAccessToken())
                            .refreshToken(response.getRefreshToken())
                            .provider(12)
                            .providers(response.getProviders())
                            .build();
                    userStoreOf(AuthServiceImpl.this).setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);
                    SignInResult res = new SignInResult(AuthServiceImpl.this.getCurrentUser());
                    source.b(res);
                } else {
                    AGCAuthException exp = new AGCAuthException(response);
                    source.a(exp);
                }
            }
        });
        signInTask.c(h_2.d.a, new d_2() {
            @Override
            public void onFailure(Exception e) {
                source.a(e);
            }
        });

        return source.a;
    }

    /**
     * Same flow as the email overload, but it uses verifyPhoneUser(false), puts the phone in the
     * request and builds the user with provider 11.
     */
    @Override
    public f_2 createUser(final PhoneUser phoneUser) {
        final g_2 source = new g_2();
        if (phoneUser == null) {
            throw new IllegalArgumentException("phoneUser null");
        }

        int ret = phoneUser.verifyPhoneUser(false);
        if (ret != 0) {
            String msg = AGCAuthException.getMsgByCode(ret);
            AGCAuthException exp = new AGCAuthException(msg, ret);
            source.a(exp);
            return source.a;
        }

        // Held in a final local so the success listener can set it on the built user.
        final String phone = phoneUser.getPhone();
        SignUpRequest comm =
                new SignUpRequest(instance, null, phone, phoneUser.getPassword(),
                        phoneUser.getVerifyCode());
        f_2 signInTask = authBackend.post(comm, SignUpResponse.class);
        signInTask.e(h_2.d.a, new e_2<SignUpResponse>() {
            @Override
            public void onSuccess(SignUpResponse response) {
                if (response.isSuccess()) {
                    AGConnectDefaultUser user = new AGConnectDefaultUser.Builder()
                            .userInfo(response.getUserInfo())
                            .phone(phone)
                            .accessToken(response.getAccessToken())
                            .refreshToken(response.getRefreshToken())
                            .provider(11)
                            .providers(response.getProviders())
                            .build();
                    userStoreOf(AuthServiceImpl.this).setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);
                    SignInResult res = new SignInResult(AuthServiceImpl.this.getCurrentUser());
                    source.b(res);
                } else {
                    AGCAuthException exp = new AGCAuthException(response);
                    source.a(exp);
                }
            }
        });
        signInTask.c(h_2.d.a, new d_2() {
            @Override
            public void onFailure(Exception e) {
                source.a(e);
            }
        });

        return source.a;
    }

}
