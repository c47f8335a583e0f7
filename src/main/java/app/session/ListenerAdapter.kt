/*
 * Routes several unrelated callback interfaces to one target object, cast to whatever type each
 * callback expects. The kind field matters only in onStateChanged, where it picks the view type
 * and reaction. The other callbacks ignore kind and assume one fixed target type each. Pairing a
 * target with the wrong callback fails with a ClassCastException when that callback runs, not at
 * construction.
 */
package app.session

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import com.bumptech.glide.manager.s_2
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper

import kotlin.jvm.functions.Function0
import kotlin.text.Charsets

import okhttp3.Call
import okhttp3.EventListener

import app.mvi.ChanViewAction
import listeners.ToggleListener
import logging.LocationLogger
import smsconsent.ConsentRequester
import tasks.SuccessListener
import transport.PayloadTransformer
import ua.com.soltetec.components.auth.LoginView
import ua.com.soltetec.components.auth.info.phone.RequestPhoneView
import ua.com.soltetec.ui.kit.AppBar
import ua.com.soltetec.ui.kit.AppFlowContainer
import vdr.VdrFileStore

class ListenerAdapter(
    val target: Any,
    val kind: Int,
) : PayloadTransformer, com.huawei.location.lite.common.util.filedownload.e_2, SuccessListener,
    DeviceConfig.ChatUIListener, EventListener.Factory, ChanViewAction<Any>, ToggleListener {

    // An update is needed unless a local file exists whose saved version is not older than the server's.
    override fun a(downLoadFileBean: DownLoadFileBean): Boolean {
        // The cast fails unless target is a VdrFileStore, so this check works only for adapters
        // built around one.
        val vdrFileStore = target as VdrFileStore
        val version = downLoadFileBean.fileAccessInfo.version
        // Whether a local file exists is asked of VdrFileStore itself, not of the cast instance.
        if (VdrFileStore.hasLocalFile()) {
            val savedVersion = vdrFileStore.savedVersion
            LocationLogger.e("VdrFileManager", "versionNumFromServer is: $version, versionNumSp is: $savedVersion")
            // Equal versions also return false, so with server 5 and saved 5 no update happens.
            // With server 6 and saved 5, compareTo is positive and the method falls through to
            // true.
            if (version.compareTo(savedVersion) <= 0) {
                return false
            }
        }
        return true
    }

    override fun apply(obj: Any): Any {
        // The encoder turns the AppTextUpdate into a string, which is returned as UTF-8 bytes. The
        // log text is fixed and does not come from obj.
        val toByteArray = AppClickableTextUpdate.SESSION_EVENT_ENCODER.encode(obj as AppTextUpdate)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        return toByteArray.toByteArray(Charsets.UTF_8)
    }

    // The kind tells which view the target is and how it reacts to the new state.
    override fun onStateChanged(allowed: Boolean) {
        // Kinds 5, 6, 8 and 10 are matched explicitly, and every other value falls to the
        // AppFlowContainer branch.
        when (kind) {
            5 -> {
                LoginView.setSocialLayoutVisible(target as LoginView, allowed)
            }

            6 -> {
                val requestPhoneView = target as RequestPhoneView
                // True starts the show animator and false the hide animator. A null animator means
                // the change does nothing.
                if (allowed) {
                    val valueAnimator = requestPhoneView.showAnimator
                    if (valueAnimator != null) {
                        valueAnimator.start()
                    }
                } else {
                    val valueAnimator = requestPhoneView.hideAnimator
                    if (valueAnimator != null) {
                        valueAnimator.start()
                    }
                }
            }

            8 -> {
                val function = target as Function0<*>
                // The function runs only on a change to false. A change to true is ignored.
                if (!allowed) {
                    function.invoke()
                }
            }

            // Visibility is inverted, so allowed true hides the bar.
            10 -> {
                (target as AppBar).setShown(!allowed, true)
            }

            else -> {
                (target as AppFlowContainer).fullScreen = allowed
            }
        }
    }

    /**
     * The same listener is returned for every call, and the call argument is not used.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    override fun onChatUIOpened(opened: Boolean) {
        TriggersHelper.a(target as WaitingChatDetails, opened)
    }


    override fun onSuccess(result: Any?): Unit {
        val consentRequester = target as ConsentRequester
        // The receiver is stored on the requester before it is registered, so the requester holds
        // the same instance that gets the broadcasts.
        val sMSBroadcastReceiver = s_2(consentRequester, 11)
        consentRequester.client = sMSBroadcastReceiver
        val activity = consentRequester.activity
        // The flag overload exists from API 33, and RECEIVER_EXPORTED lets broadcasts from other
        // apps reach the receiver. Older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(
                sMSBroadcastReceiver,
                IntentFilter("com.huawei.hms.auth.api.phone.SMS_RETRIEVED"),
                Context.RECEIVER_EXPORTED
            )
        } else {
            activity.registerReceiver(
                sMSBroadcastReceiver,
                IntentFilter("com.huawei.hms.auth.api.phone.SMS_RETRIEVED")
            )
        }
    }
}
