/*
 * Action that applies one of two results to a ConnectingState, selected by type. Type 0 carries a
 * ConnectionTask and a failed ConnectionResult, and fails the task's manager. Type 1 carries a
 * sign-in response. If the target is still in stage 0, it stores the resolved account accessor and
 * tries to finish, skips an optional sign-in, or fails.
 */
package app.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import s3.AccessorStub;
import s3.AccountAccessor;
import s3.AccountAccessorProxy;

/**
 * A {@link MapSheetComposables} that passes a failed availability check or a sign-in result to a
 * {@link ConnectingState}.
 */
public final class ConnectionCallbackAction extends MapSheetComposables {

  public final int type;
  public final Object payload;
  public final Object target;

  public ConnectionCallbackAction(ConnectionTask task, ConnectingState manager, ConnectionResult result) {
    super(manager);
    type = 0;
    payload = task;
    target = result;
  }

  /**
   * Here manager goes to the superclass, and target is the state that perform updates.
   * SignInCallbacks passes the same object for both.
   */
  public ConnectionCallbackAction(ConnectingState manager, ConnectingState target, zak response) {
    super(manager);
    type = 1;
    this.target = target;
    payload = response;
  }

    @Override
    public final void perform() {
        switch (type) {
            case 0:
                ((ConnectionTask) payload).manager.fail((ConnectionResult) target);
                return;
            default: {
                ConnectingState manager = (ConnectingState) target;
                zak response = (zak) payload;
                // Responses that arrive after stage 0 has ended are dropped without effect.
                if (manager.isInStage(0)) {
                    ConnectionResult connectionResult = response.b;
                    if (connectionResult.v0()) {
                        zav resolveAccountResponse = response.c;
                        com.google.android.gms.common.internal.Preconditions.checkNotNull(resolveAccountResponse);
                        ConnectionResult resolveAccountConnectionResult = resolveAccountResponse.c_3;
                        if (!resolveAccountConnectionResult.v0()) {
                            // Sign-in succeeded but the account could not be resolved; give up.
                            String errorMsg = String.valueOf(resolveAccountConnectionResult);
                            Exception exception = new Exception();
                            Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: ".concat(errorMsg),
                                    exception);
                            manager.fail(resolveAccountConnectionResult);
                        } else {
                            manager.signedIn = true;
                            IBinder binder = resolveAccountResponse.b;
                            AccountAccessor accessor;
                            if (binder == null) {
                                accessor = null;
                            } else {
                                int stubId = AccessorStub.id;
                                // A local interface of the accessor type is used directly.
                                // Otherwise the binder is wrapped in a proxy for the
                                // IAccountAccessor descriptor.
                                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                                accessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface
                                        : new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor",
                                        2);
                            }
                            // A null binder yields a null accessor, and this check rejects it by
                            // throwing.
                            com.google.android.gms.common.internal.Preconditions.checkNotNull(accessor);
                            manager.accountAccessor = accessor;
                            // Both account flags are copied from the response before the finish
                            // attempt.
                            manager.saveDefaultAccount = resolveAccountResponse.d;
                            manager.serverAuthCodeRequested = resolveAccountResponse.e;
                            manager.tryFinishConnecting();
                        }
                    } else if (manager.signInOptional && !connectionResult.J()) {
                        manager.skipSignIn();
                        manager.tryFinishConnecting();
                    } else {
                        manager.fail(connectionResult);
                    }
                }
                return;
            }
        }
    }
}
