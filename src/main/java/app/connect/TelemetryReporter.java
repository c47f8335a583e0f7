/*
 * Completion listener that builds one MethodInvocation telemetry record and posts it, with its
 * sampling settings, to the ApiManager's handler as message 18. Nothing is reported if the manager
 * disables telemetry, the root config's b flag is false, or the API state is missing or lacks a
 * BaseClient. A connected client's telemetry config can also reject the method. Timing fields are
 * filled only when delayMs is positive and the configs allow timing.
 */
package app.connect;

import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzk;

import c5.CompletionListener;
import c5.PendingTask;
import c5.TaskImpl;

import q3.ApiFailure;

import s3.BaseClient;
import s3.TelemetryConfigManager;

/**
 * Reports telemetry for a method invocation once its task completes.
 */
public final class TelemetryReporter implements CompletionListener {
  public final ApiManager manager;
  public final int clientId;
  public final ApiKey apiKey;
  public final long delayMs;
  public final long startTime;

  public TelemetryReporter(ApiManager manager, int clientId, ApiKey apiKey, long delayMs, long startTime) {
    this.manager = manager;
    this.clientId = clientId;
    this.apiKey = apiKey;
    this.delayMs = delayMs;
    this.startTime = startTime;
  }

  @Override
  public final void onComplete(PendingTask task) {
    if (!manager.shouldReportTelemetry()) {
      return;
    }
    RootTelemetryConfiguration config = TelemetryConfigManager.getInstance().rootConfig;
    if (config != null && !config.b) {
      return;
    }
    ApiManager manager = this.manager;
    NewOrderViewConstants apiClientAbstract = (NewOrderViewConstants) manager.apiStates.get(apiKey);
    if (apiClientAbstract == null) {
      return;
    }
    BaseClient client = apiClientAbstract.client;
    // The instanceof test also rejects a null client.
    if (!(client instanceof BaseClient)) {
      return;
    }
    BaseClient clientImpl = (BaseClient) client;
    boolean includeDelay = delayMs > 0;

    int statusCode;
    int subStatusCode;
    long subStatusDelay;
    long currentClientDelay = 0;
    int minimumDelayVersion = -1;

    // Allow the API config to opt-out
    int apiVersion = clientImpl.serviceId;
    // Without a root config the defaults apply: minimum timing version 0, ratio 100, period 5000
    // ms, and timing allowed only if delayMs > 0.
    int apiMinimumTimingVersion = 0;
    boolean apiAllowTiming = includeDelay;
    int apiSamplingRatio = 100;
    int apiSamplingPeriodMillis = 5000;
    if (config != null) {
      apiAllowTiming &= config.c;
      apiSamplingPeriodMillis = config.d;
      apiSamplingRatio = config.e;
      apiMinimumTimingVersion = config.a;
      zzk connectionInfo = clientImpl.connectionInfo;
      // The per-connection config is consulted only for a client that has connection info and is
      // not connecting. A null result drops the report. Otherwise its c flag and e value replace
      // the timing flag and the sampling ratio.
      if (connectionInfo != null && !clientImpl.isConnecting()) {
        ConnectionTelemetryConfiguration ctc = getTelemetryConfiguration(apiClientAbstract, clientImpl, clientId);
        if (ctc == null) {
          return;
        }
        // Opt-out by never allowing timing
        apiAllowTiming = ctc.c && this.delayMs > 0;
        apiSamplingRatio = ctc.e;
      }
    }

    // Codes are set as follows. Success gives 0 and 0, and a canceled task gives 100 and -1. An
    // ApiFailure gives its Status code and its ConnectionResult code, or -1 when there is no
    // ConnectionResult. Any other exception gives 101 and -1. For example, an ApiFailure with
    // status 7 and no ConnectionResult gives 7 and -1.
    if (task.isSuccessful()) {
      statusCode = 0;
      subStatusCode = 0;
    } else {
      if (((TaskImpl) task).canceled) {
        statusCode = 100;
        subStatusCode = -1;
      } else {
        Exception exception = task.getException();
        if (exception instanceof ApiFailure) {
          Status status = ((ApiFailure) exception).status;
          statusCode = status.a;
          ConnectionResult connectionResult = status.d;
          if (connectionResult == null) {
            subStatusCode = -1;
          } else {
            subStatusCode = connectionResult.b;
          }
        } else {
          statusCode = 101;
          subStatusCode = -1;
        }
      }
    }

    if (apiAllowTiming) {
      currentClientDelay = this.delayMs;
      subStatusDelay = System.currentTimeMillis();
      // The elapsed realtime since startTime is truncated to int.
      minimumDelayVersion = (int) (SystemClock.elapsedRealtime() - startTime);
    } else {
      subStatusDelay = 0;
    }

    MethodInvocation methodInvocation = new MethodInvocation(clientId, statusCode,
            subStatusCode, currentClientDelay, subStatusDelay, null, null, apiVersion,
            minimumDelayVersion);
    AppTextWithAnnotationsUpdate r = new AppTextWithAnnotationsUpdate(methodInvocation,
            apiMinimumTimingVersion, apiSamplingPeriodMillis, apiSamplingRatio);
    ApiManager managerMain = this.manager;
    managerMain.handler.sendMessage(managerMain.handler.obtainMessage(18, r));
  }

  /**
   * Returns the connection's telemetry config only under three conditions. It must exist with its
   * b flag set. The method id must be in d when d is set, or absent from f otherwise. The state's
   * invocationCount must be below e. For example, with d = {3, 5}, clientId 5 passes and clientId
   * 4 returns null.
   */
  public static ConnectionTelemetryConfiguration getTelemetryConfiguration(
      NewOrderViewConstants auxiliaryApiClientAbstract, BaseClient client, int clientId) {
    zzk info = client.connectionInfo;
    int[] allowedMethodIds;

    ConnectionTelemetryConfiguration ctc = info == null ? null : info.d;
    if (ctc == null || !ctc.b) {
      return null;
    }

    if (ctc.d != null) {
      allowedMethodIds = ctc.d;
      boolean exists = false;
      for (int methodId : allowedMethodIds) {
        if (methodId == clientId) {
          exists = true;
          break;
        }
      }
      if (!exists) {
        return null;
      }
    } else if (ctc.f != null) {
      allowedMethodIds = ctc.f;
      for (int methodId : allowedMethodIds) {
        if (methodId == clientId) {
          return null;
        }
      }
    }

    if (auxiliaryApiClientAbstract.invocationCount < ctc.e) {
      return ctc;
    } else {
      return null;
    }
  }
}
