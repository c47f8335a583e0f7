/*
 * Sends a PaymentDataRequest to the wallet service in a one-way Binder transaction with code 19,
 * marking the client bundle as using an auto-resolvable result. A kind-1 WalletCallbackStub wraps
 * the PaymentCallback and travels as a binder in the parcel. If the transaction throws
 * RemoteException, accept logs it and settles that callback itself, either with a null result or
 * with an exception, depending on Status.g.
 */
package app.wallet.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.PaymentDataRequest;

import app.connect.ApiOperation;
import app.scope.ApiExceptionMapper;
import apiclient.ApiClient;
import tasks.PaymentCallback;
import walletservice.ParcelUtils;
import walletservice.WalletCallbackStub;
import walletservice.WalletClient;
import walletservice.WalletServiceProxy;

public final class LoadPaymentDataOperation implements ApiOperation {
    public final PaymentDataRequest request;

    public LoadPaymentDataOperation(final PaymentDataRequest request) {
        this.request = request;
    }

    @Override
    public final void accept(final ApiClient apiClient, final Object obj) {
        final WalletClient walletClient = (WalletClient) apiClient;
        final PaymentCallback callback = (PaymentCallback) obj;
        final PaymentDataRequest request = this.request;
        final Bundle bundle = walletClient.getRequestBundle();
        // This is set before the bundle is written below, so the flag is part of the marshalled
        // data.
        bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true);
        // Kind 1 selects the case 1 branch of the failure switch.
        final WalletCallbackStub walletCallbackStubProxy = new WalletCallbackStub(1, callback);
        try {
            final WalletServiceProxy service = (WalletServiceProxy) walletClient.getService();
            final Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService");
            ParcelUtils.writeTypedObject(obtain, request);
            ParcelUtils.writeTypedObject(obtain, bundle);
            obtain.writeStrongBinder(walletCallbackStubProxy);
        try {
            // One-way call; the answer arrives through the callback stub
            service.remote.transact(19, obtain, null, 1);
        } finally {
            // Recycled in finally so the pooled parcel is released even when transact throws.
            obtain.recycle();
        }
        } catch (final RemoteException e) {
            Log.e("WalletClientImpl", "RemoteException getting payment data", (Throwable)e);
        final Status status = Status.g;
        final Bundle extras = Bundle.EMPTY;
        switch (walletCallbackStubProxy.kind) {
            case 1:
                {
                    final int resultCode = PaymentResolver.resultCode;
                    final PaymentCallback target = walletCallbackStubProxy.callback;
                    // When status.J() is true the callback gets a null result; otherwise
                    // ApiExceptionMapper turns the same status into the exception.
                    if (status.J()) {
                        target.setResult(null);
                        break;
                    }
                    target.setException(ApiExceptionMapper.fromStatus(status));
                    break;
                }
            default:
                break;
        }
        }
    }
}
