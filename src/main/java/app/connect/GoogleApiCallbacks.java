/*
 * Connected state. execute registers each call with the result tracker and runs it on the client
 * that matches its key. The call fails with status 17 when that client is disconnected and has a
 * recorded failure, and with status 8 on a remote error. A suspension or a disconnect resets the
 * manager's state; the other callbacks do nothing.
 */
package app.connect;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import q3.ApiDescriptor;
import q3.ClientKey;
import q3.ServiceClient;

/**
 * Connected state of a {@link ClientStateManager}: runs calls directly on their clients.
 */
public final class GoogleApiCallbacks implements ConnectionState {
  public final ClientStateManager manager;

  public GoogleApiCallbacks(ClientStateManager manager) {
    this.manager = manager;
  }

  @Override
  public final PendingApiCall execute(PendingApiCall call) {
    try {
      manager.apiClient.resultTracker.results.add(call);
      call.e.set(manager.apiClient.resultTracker.listener);
      ClientKey clientKey = call.clientKey;
      ServiceClient client = (ServiceClient) manager.apiClient.clients.get(clientKey);
      // A call whose API was not requested for this client throws here.
      com.google.android.gms.common.internal.Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
      if (!client.isConnected()
          && manager.failedResults.containsKey(clientKey)) {
        call.setFailedResult(new Status(
            17, null, null, null));
      } else {
        try {
          call.doExecute(client);
        } catch (DeadObjectException e) {
          call.setFailedResult(new Status(8,
                  e.getLocalizedMessage(), null, null));
          throw e;
        } catch (RemoteException e) {
          call.setFailedResult(new Status(8,
                  e.getLocalizedMessage(), null, null));
        }
      }
    } catch (DeadObjectException e) {
      // The client's service is gone; let the handler thread deal with it.
      DeferredTask task = new DeferredTask(this, this, 0);
      Handler handler = manager.handler;
      handler.sendMessage(handler.obtainMessage(1, task));
    }
    return call;
  }

  @Override
  public final void onConnected(Bundle connectionHint) {
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    manager.resetState();
    // The state is reset before the listener is told of the suspension, with false as the second
    // argument.
    manager.connectionListener.onConnectionSuspended(cause,
        false);
  }

  @Override
  public final void onConnectionFailed(
      ConnectionResult result, ApiDescriptor api, boolean mustConnect) {
  }

  @Override
  public final void begin() {
  }

  @Override
  public final boolean disconnect() {
    ClientStateManager manager = this.manager;
    manager.resetState();
    return true;
  }

  @Override
  public final void connect() {
  }
}
