/*
 * Shows an order's arrival alert as a full-screen activity that can appear over the lock screen
 * and turn the screen on. In onCreate it reads the saved settings from the application state tree
 * to set the locale and a light or dark theme before super.onCreate, then binds an ArrivedBuilder
 * view for the intent's order id into the content root. While the activity is in the foreground,
 * onResume starts the notification sound and a repeating vibration, and onPause stops them. Below
 * Android 12, a call-state listener is registered in onCreate and removed in onDestroy.
 */
package ua.com.soltetec.components.orders.accepted.arrived

import android.app.KeyguardManager
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.arrived.ArrivedBuilder
import app.arrived.ArrivedPhoneStateListener
import app.ui.util.ThemeAttrUtils
import app.services2.FlowConfig
import app.mvi.Channel2
import app.mvi.ViewBinder
import display.StatusBarUtils
import app.storage2.AppUtils
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.client.R
import ua.com.soltetec.models.settings.Settings

class ArrivedActivity : AppCompatActivity() {

    private lateinit var pnlContent: ViewGroup
    private lateinit var chanSettings: Channel2<Any>
    private var phoneStateListener: PhoneStateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this runs first, ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // From API 27 the activity methods below are used for lock-screen and wake behaviour;
        // older releases get the same effect from the window flags in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // 8.1 API level 27
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            // With a null callback the result of the dismiss request is not observed; the activity
            // shows either way because of setShowWhenLocked.
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
           window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )

        }

        val stateTree = ClientApplication.instance.getRootBuilder()
        // The channel's value is read as Settings in the three places below, so it must hold a
        // Settings object by the time this activity starts.
        chanSettings = stateTree.rootNode.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings")
        StatusBarUtils.setLocale(
            this,
            (chanSettings.value as Settings).language.code
        )

        // When systemTheme is on, the device's night mode decides; otherwise the stored darkTheme
        // choice is used.
        val useDark = if ((chanSettings.value as Settings).systemTheme) {
            StatusBarUtils.isSystemDarkTheme(this)
        } else {
            (chanSettings.value as Settings).darkTheme
        }
        if (useDark) {
            setTheme(R.style.AppThemeDark)
            AppUtils.clearLightStatusBar(this)
            AppUtils.setFullscreenFlag(this)
        } else {
            setTheme(R.style.AppThemeLight)
            AppUtils.setLightStatusBar(this)
            AppUtils.clearFullscreenFlag(this)
        }
        window.statusBarColor = ThemeAttrUtils.resolveThemeData(this, R.attr.otc_foreground)
        // Stores the chosen theme in a shared global so that other code can read it.
        FlowConfig.darkTheme = useDark
        super.onCreate(savedInstanceState)


        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_window));

        // The platform content root is the container that ViewBinder fills.
        pnlContent = findViewById(android.R.id.content)

        // If the intent carries no "orderId", 0 is used.
        val orderId = intent.getLongExtra("orderId", 0L)

        val stateRootNode = ClientApplication.instance.getRootBuilder().rootNode
        val viewBuilder = ArrivedBuilder(orderId)
        ViewBinder(stateRootNode, viewBuilder, pnlContent).bind(Unit)

        // TelephonyManager.listen is used only below API 31. On newer releases phoneStateListener
        // stays null, and onDestroy then skips unregistering.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val listener = ArrivedPhoneStateListener(this)
            phoneStateListener = listener
            tm.listen(
                listener,
                PhoneStateListener.LISTEN_CALL_STATE
            )
        }
    }

    /**
     * Stops the sound and vibration that onResume started, so they only run while the screen is in
     * front.
     */
    protected override fun onPause() {
        ringtone?.stop()
        vibrator?.cancel()
        super.onPause()
    }

    override fun onDestroy() {
        phoneStateListener?.let {
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            // LISTEN_NONE removes the listener registered in onCreate.
            tm.listen(it, PhoneStateListener.LISTEN_NONE)
        }
        phoneStateListener = null
        super.onDestroy()
    }

    @JvmField
    var ringtone: Ringtone? = null
    @JvmField
    var vibrator: Vibrator? = null
    protected override fun onResume() {
        super.onResume()
        try {
           val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // A fresh Ringtone is fetched on every resume and replaces the reference from the
            // previous one.
            ringtone = RingtoneManager.getRingtone(this, notification)
            ringtone?.play()
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // The pattern waits 100 ms, vibrates 200 ms, pauses 300 ms and vibrates 400 ms. A
            // repeat index of 0 loops the whole pattern until cancel is called in onPause.
            vibrator?.vibrate(longArrayOf(100, 200, 300, 400), 0)
        } catch (e: Exception) {
            // do nothing
        }
    }
}
