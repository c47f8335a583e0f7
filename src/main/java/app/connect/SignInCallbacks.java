/*
 * Forwards a completed sign-in response to its ConnectingState. It posts a type 1
 * ConnectionCallbackAction as message 1 on the state manager's handler.
 */
package app.connect;

import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

import a5.SignInResultCallbacks;

/**
 * Receives the sign-in result and hands it to the {@link ConnectingState} on its handler thread.
 */
public final class SignInCallbacks extends SignInResultCallbacks {

  public final WeakReference<ConnectingState> managerRef;

  public SignInCallbacks(ConnectingState manager) {
    this.managerRef = new WeakReference<ConnectingState>(manager);
  }

  @Override
  public final void onSignInComplete(zak resolveAccountResponse) {
    ConnectingState manager1 = managerRef.get();
    // The manager is held weakly; once it has been collected, the response is dropped.
    if (manager1 == null) {
      return;
    }
    ClientStateManager manager = manager1.stateManager;
    ConnectionCallbackAction r = new ConnectionCallbackAction(manager1, manager1, resolveAccountResponse);
    manager.handler.sendMessage(manager.handler.obtainMessage(1, r));
  }
}
