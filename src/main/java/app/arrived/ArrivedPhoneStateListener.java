/*
 * Watches call state for an ArrivedActivity and silences its ringtone and vibration once an
 * incoming call starts ringing, so the alert does not play over the call.
 */
package app.arrived;

import android.media.Ringtone;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import ua.com.soltetec.components.orders.accepted.arrived.ArrivedActivity;

public final class ArrivedPhoneStateListener extends PhoneStateListener {
    public final ArrivedActivity activity;

    public ArrivedPhoneStateListener(ArrivedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCallStateChanged(int state, String incomingNumber) {
        // An incoming call is ringing: silence the arrival alert.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            // Each field is copied to a local and null-checked because the activity may not have
            // created a ringtone or vibrator. Every call state other than ringing is ignored.
            Ringtone ringtone = this.activity.ringtone;
            if (ringtone != null) {
                ringtone.stop();
            }
            Vibrator vibrator = this.activity.vibrator;
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
    }
}
