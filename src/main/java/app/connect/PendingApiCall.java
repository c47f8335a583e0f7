package app.connect;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Objects;

import q3.ApiClient;
import q3.ApiDescriptor;
import q3.ClientKey;
import q3.ServiceClient;

/** A {@link BasePendingResult} that runs on the client of a given API. */
public abstract class PendingApiCall extends BasePendingResult implements ResultHolder {

  public final ApiDescriptor api;
  public final ClientKey clientKey;

  public PendingApiCall(ApiDescriptor api, ApiClient googleApiClient) {
    super(Objects.requireNonNull(googleApiClient,
        "GoogleApiClient must not be null"));
    if (api == null) {
      throw new NullPointerException("Api must not be null");
    }
    this.clientKey = api.clientKey;
    this.api = api;
  }

  /**
   * Runs this call on the API-specific client.
   *
   * @param client the API-specific internal client.
   * @throws RemoteException
   */
  public abstract void doExecute(ServiceClient client) throws RemoteException;

  /**
   * Sets the given error {@link Status} as the result of this operation.
   * @param status
   */
  public final void setFailedResult(Status status) {
    com.google.android.gms.common.internal.Preconditions.checkArgument(!status.J(), "Failed result must not be success");
    q(n(status));
  }
}
