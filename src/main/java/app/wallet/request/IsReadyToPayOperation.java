/*
 * Sends an IsReadyToPayRequest to the wallet service in a one-way Binder transaction with code 14.
 * accept packs the interface token, the request, the client bundle and a kind-0 WalletCallbackStub
 * wrapping the PaymentCallback into one parcel. On RemoteException it logs and completes that
 * callback itself with FALSE.
 */
package app.wallet.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.IsReadyToPayRequest;

import app.connect.ApiOperation;
import apiclient.ApiClient;
import taskutil.TaskCompleter;
import tasks.PaymentCallback;
import walletservice.ParcelUtils;
import walletservice.WalletCallbackStub;
import walletservice.WalletClient;
import walletservice.WalletServiceProxy;

public final class IsReadyToPayOperation implements ApiOperation {
    public final IsReadyToPayRequest request;

    public IsReadyToPayOperation(final IsReadyToPayRequest request) {
        this.request = request;
    }

    @Override
    public final void accept(final ApiClient apiClient, final Object obj) {
        final WalletClient walletClient = (WalletClient) apiClient;
        final PaymentCallback callback = (PaymentCallback) obj;
        // The stub carries the callback to the service as a binder; its kind, 0 here, picks the
        // branch in the failure switch below.
        final WalletCallbackStub walletCallbackStubProxy = new WalletCallbackStub(0, callback);
        try {
            final WalletServiceProxy service = (WalletServiceProxy) walletClient.getService();
            final Bundle bundle = walletClient.getRequestBundle();
            // Parcels are read sequentially, so the receiver must read token, request, bundle and
            // binder in this same order.
            final Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService");
            ParcelUtils.writeTypedObject(obtain, this.request);
            ParcelUtils.writeTypedObject(obtain, bundle);
            obtain.writeStrongBinder(walletCallbackStubProxy);
            try {
                // One-way call; the answer arrives through the callback stub
                service.remote.transact(14, obtain, null, 1);
            } finally {
                // Recycling in finally releases the pooled parcel even when transact throws.
                obtain.recycle();
            }
        } catch (final RemoteException ex) {
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", (Throwable)ex);
            final Status status = Status.g;
            final Bundle extras = Bundle.EMPTY;
            // Only case 0 acts, matching the kind given to the stub above; it completes the
            // callback with Status.g and FALSE.
            switch (walletCallbackStubProxy.kind) {
                case 0:
                    TaskCompleter.setResultOrException(status, Boolean.FALSE, walletCallbackStubProxy.callback);
                    break;
                default:
                    break;
            }
        }
    }
}
