/*
 * Builds a Google Pay payment data request from a price, country, currency and gateway settings,
 * then launches it through the Google Pay client's payments client and activity. The caller's
 * callback is stored on the client before launch, so the payment outcome reaches it from there
 * rather than from this method.
 */
package app.core2

import android.util.Log
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import app.payments.RetrofitInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.payment.GooglePayClient
import payment.GooglePayConfig
import ua.com.soltetec.models.PaymentMethod
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToLong

class GooglePayRequester(googlePayClient: GooglePayClient?) : WalletRepository {

    /**
     * Only ever assigned from the constructor's GooglePayClient, so the cast in requestPayment
     * holds whenever it is non-null.
     */
    val launcher: RetrofitInterface? = googlePayClient

    override fun requestPayment(
        price: Double,
        countryCode: String,
        currencyCode: String,
        gateway: String,
        gatewayMerchantId: String,
        authMethods: List<PaymentMethod.GooglePayAuthMethods>?,
        callBack: (String?, Throwable?) -> Unit
    ) {
        // Without a client, this reports an error through the callback and returns.
        val launcher = launcher ?: return callBack(null, IllegalStateException("Google Pay client is not available"))
        val authMethodNames = authMethods?.map { it.name }
        val client = launcher as GooglePayClient
        // Stored before launching; a later request replaces an earlier request's callback.
        client.onPaymentResult = callBack
        val priceMicros = (1000000 * price).roundToLong()
        // setScale with HALF_EVEN rounds a quotient of 12.345 to 12.34 and one of 12.355 to 12.36.
        val priceText = BigDecimal(priceMicros).divide(GooglePayConfig.MICROS).setScale(2, RoundingMode.HALF_EVEN).toString()

        val paymentDataRequestJson = try {
            // Reparsing the base request's string form gives a fresh object, so the puts below
            // leave the shared config untouched.
            JSONObject(GooglePayConfig.baseRequest.toString()).apply {
                put("allowedPaymentMethods", JSONArray().put(GooglePayConfig.cardPaymentMethod(gateway, gatewayMerchantId, authMethodNames)))
                put("transactionInfo", JSONObject().apply {
                    // The rounded price is placed in the transaction info as the final total.
                    put("totalPriceStatus", "FINAL")
                    put("totalPrice", priceText)
                    put("countryCode", countryCode)
                    put("currencyCode", currencyCode)
                })
                put("merchantInfo", JSONObject().put("merchantName", gateway))
                put("emailRequired", true)
            }
        } catch (e: JSONException) {
            null
        }

        // On a JSON error nothing is launched and the stored callback is not invoked from here.
        if (paymentDataRequestJson == null) {
            Log.e("RequestPayment", "Can't fetch payment data request")
        } else {
            val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
            // the result is delivered to the activity with request code 991
            AutoResolveHelper.resolveTask(client.paymentsClient.loadPaymentData(request), client.activity, 991)
        }
    }
}
