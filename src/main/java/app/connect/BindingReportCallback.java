/*
 * Feeds one client's service-binding result to the ConnectingState that started the connection. On
 * the client's handler thread and under the manager's lock, a failure is recorded for its API, and
 * the manager is told to finish once it is ready.
 */
package app.connect;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

import q3.ApiDescriptor;

import s3.ConnectionReportCallback;

/**
 * Reports to a {@link ConnectingState} whether a client was able to bind to its service.
 */
public final class BindingReportCallback implements ConnectionReportCallback {

  public final WeakReference<ConnectingState> managerRef;
  public final ApiDescriptor api;
  public final boolean allowReporting;

  public BindingReportCallback(ConnectingState manager, ApiDescriptor api, boolean allowReporting) {
    // The manager is held weakly so a pending callback does not keep a discarded manager alive.
    // Once the reference is cleared, the report does nothing.
    this.managerRef = new WeakReference<>(manager);
    this.api = api;
    this.allowReporting = allowReporting;
  }

  @Override
  public final void onReportServiceBinding(ConnectionResult connectionResult) {
    ConnectingState manager = managerRef.get();
    if (manager == null) {
      return;
    }

    // Is report validly being called on the main thread?
    com.google.android.gms.common.internal.Preconditions.checkState(
        Looper.myLooper() == manager.stateManager.apiClient.looper,
        "onReportServiceBinding must be called on the GoogleApiClient handler thread");

    Lock lock = manager.lock;
    lock.lock();
    try {
      // Stage 0 is checked under the lock, so a report that arrives after the manager has left
      // that stage is ignored.
      if (!manager.isInStage(0)) {
        return;
      }

      if (!connectionResult.v0()) {
        manager.recordFailure(connectionResult, api, allowReporting);
      }

      if (manager.isReadyToFinish()) {
        manager.tryFinishConnecting();
      }
    } finally {
      lock.unlock();
    }
  }
}
