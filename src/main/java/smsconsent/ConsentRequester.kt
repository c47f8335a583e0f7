package smsconsent

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Reads the confirmation code from an incoming SMS with the user's consent. Mode 0 uses Google's
 * SMS User Consent API; mode 1 (Huawei's SMS reader, not served) requests nothing, so the code is
 * typed by hand. The owner releases [receiver] and [callback] when it no longer listens.
 */
class ConsentRequester(val activity: Activity, val mode: Int) {
    val context: Context = activity
    var receiver: BroadcastReceiver? = null
    var callback: ((String) -> Unit)? = null

    /**
     * Waits for the next SMS, asks the user to share it and hands the code it holds (its first run
     * of digits) to [onCode].
     */
    fun requestConsent(onCode: (String) -> Unit) {
        callback = onCode
        if (mode != 0) return
        val launcher = (activity as ComponentActivity).activityResultRegistry
            .register("sms_consent", ActivityResultContracts.StartActivityForResult()) { result ->
                val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (result.resultCode == Activity.RESULT_OK && message != null) {
                    Regex("\\d+").find(message)?.value?.let { code -> callback?.invoke(code) }
                }
            }
        SmsRetriever.getClient(activity).startSmsUserConsent(null).addOnSuccessListener {
            val smsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val extras = intent.extras ?: return
                    val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status
                    if (status?.statusCode == CommonStatusCodes.SUCCESS) {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let { launcher.launch(it) }
                    }
                }
            }
            receiver?.let { activity.unregisterReceiver(it) }
            receiver = smsReceiver
            val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
            } else {
                activity.registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
            }
        }
    }
}
