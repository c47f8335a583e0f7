/*
 * Builds a Google Pay PaymentsClient for the activity at construction. Constructor flags choose
 * the production or test environment and a dark or light theme. It also exposes a settable
 * callback that takes a result string or an error.
 */
package app.payment

import android.app.Activity
import app.payments.RetrofitInterface
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

/**
 * Holds a Google Pay payments client created for the given activity.
 */
class GooglePayClient(val activity: Activity, isDarkTheme: Boolean, isProduction: Boolean) :  RetrofitInterface {
    val paymentsClient: PaymentsClient =
        Wallet.getPaymentsClient(
            activity,
            Wallet.WalletOptions.Builder().apply {
                setEnvironment(if (isProduction) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST)
                setTheme(if (isDarkTheme) WalletConstants.THEME_DARK else WalletConstants.THEME_LIGHT)
            }.build())
    /**
     * Starts null, and callers assign it.
     */
    var onPaymentResult: ((String?, Throwable?) -> Unit)? = null




}
