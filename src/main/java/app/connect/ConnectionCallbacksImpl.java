/*
 * Drives the sign-in client of a ConnectingState. Once that client connects, sign-in starts with
 * callbacks tied to the same state. If it fails to connect, sign-in is skipped when it is
 * optional, and otherwise the state fails.
 */
package app.connect;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;

import q3.ConnectionCallbacks;
import q3.ConnectionFailedListener;

import app.auth2.SignInClient;

/** Connection callbacks for the sign-in client of a {@link ConnectingState}. */
public final class ConnectionCallbacksImpl implements ConnectionCallbacks, ConnectionFailedListener {

  public final ConnectingState manager;

  public ConnectionCallbacksImpl(ConnectingState manager) {
    this.manager = manager;
  }

  @Override
  public final void onConnected(Bundle connectionHint) {
    ConnectingState manager = this.manager;
    // Both checks throw if sign-in starts without client settings or without a sign-in client.
    com.google.android.gms.common.internal.Preconditions.checkNotNull(manager.clientSettings);
    SignInClient signInClient = manager.signInClient;
    com.google.android.gms.common.internal.Preconditions.checkNotNull(signInClient);
    signInClient.signIn(new SignInCallbacks(manager));
  }

  @Override
  public final void onConnectionSuspended(int cause) {
  }

  @Override
  public final void onConnectionFailed(ConnectionResult result) {
      ConnectingState manager = this.manager;

      Lock m = manager.lock;
      m.lock();
      try {
          final boolean firstFailure;
          // This applies the same optional-sign-in rule as ConnectionCallbackAction, here under
          // the manager's lock.
          firstFailure = manager.signInOptional && !result.J();
          if (firstFailure) {
              manager.skipSignIn();
              manager.tryFinishConnecting();
          } else {
              manager.fail(result);
          }
      } finally {
          m.unlock();
      }
  }
}
