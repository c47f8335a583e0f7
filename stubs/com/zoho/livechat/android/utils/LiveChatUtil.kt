// Stand-in for the Zoho SalesIQ SDK's LiveChatUtil (not served): finds stored chats and answers the SDK's settings; no chat server, so chat features are off.
package com.zoho.livechat.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import java.util.concurrent.Executors

object LiveChatUtil {
    private const val TAG = "SalesIQ"
    private val executor = Executors.newSingleThreadExecutor()

    /** The chat open on screen, if any. */
    @JvmStatic
    var currentChatId: String? = null
        private set

    /** The SalesIQ portal's screen name that the SDK stored, once it knows one. */
    @JvmStatic
    fun getScreenName(): String? =
        MobilistenInitProvider.application()?.let { CommonPreferencesLocalDataSource.getInstance(it).screenName }

    @JvmStatic
    fun getChat(chatId: String?): SalesIQChat? =
        chatId?.let { id -> CursorUtility.conversations().firstOrNull { it.chid == id } }

    @JvmStatic
    fun getChatFromConvID(conversationId: String?): SalesIQChat? =
        conversationId?.let { id -> CursorUtility.conversations().firstOrNull { it.convID == id } }

    /** The chat whose chat id or conversation id is this id. */
    @JvmStatic
    fun getChatWithAnyId(id: String?): SalesIQChat? = getChat(id) ?: getChatFromConvID(id)

    /** The call whose chat id or conversation id is this id. */
    @JvmStatic
    fun getCall(id: String?): SalesIQChat? = getChatWithAnyId(id)?.takeIf { it.type == SalesIQChat.Type.Call }

    /** The stored chats of this type. */
    @JvmStatic
    fun getAllChats(type: SalesIQChat.Type): List<SalesIQChat> = CursorUtility.conversations().filter { it.type == type }

    /** The chat as the SDK's older callbacks hand it out. */
    @JvmStatic
    fun getVisitorChatObject(chat: SalesIQChat): VisitorChat = VisitorChat(chat.chid, chat.departmentName, chat.attenderName)

    @JvmStatic
    fun setCurrentChatID(chatId: String?) {
        currentChatId = chatId
    }

    /** Chats need the SalesIQ server, which is not reachable here. */
    @JvmStatic
    fun isChatEnabled(): Boolean = false

    @JvmStatic
    fun isReopenEnabled(): Boolean = false

    @JvmStatic
    fun isFileSharingEnabled(): Boolean = false

    @JvmStatic
    fun isVoiceMessageEnabled(): Boolean = false

    @JvmStatic
    fun isFormContextStarted(): Boolean = false

    @JvmStatic
    fun requireChatGDPRConsent(): Boolean = false

    @JvmStatic
    fun checkMultipleChatRestriction(): Boolean = false

    /** Seconds a visitor waits for an operator; 0 for no wait timer. */
    @JvmStatic
    fun getChatWaitingTime(): Int = 0

    @JvmStatic
    fun getInteger(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull() ?: 0
        else -> 0
    }

    /** Whether the visitor agreed to the chat's terms. */
    @JvmStatic
    var isChatConsentAccepted = false

    /** How the visitor agrees to translated chats, as the server sets it: 2 asks to accept or decline, else only tells; without the server it only tells. */
    @JvmStatic
    fun getGoogleTranslateConsentConfig(): Int = 0

    /** The page of the translation's privacy policy, as the server sets it; none without it. */
    @JvmStatic
    fun getGoogleTranslateConsentPolicyUrl(): String? = null

    /** The id of the SalesIQ session; the server hands it out, so there is none here. */
    @JvmStatic
    fun getSID(): String? = null

    /** The app visitor's unique id that the SDK stored. */
    @JvmStatic
    fun getAVUID(): String? =
        MobilistenInitProvider.application()?.let { CommonPreferencesLocalDataSource.getInstance(it).getAVUID() }

    /** The chat visitor's unique id that the SDK stored. */
    @JvmStatic
    fun getCVUID(): String? =
        MobilistenInitProvider.application()?.let { CommonPreferencesLocalDataSource.getInstance(it).getCVUID() }

    /** Shows the [rating] in stars that the visitor gives [chat]; without the chat server it goes no further. */
    @JvmStatic
    fun showFeedbackDialog(context: Context?, chat: SalesIQChat?, rating: Int) {
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(chat?.attenderName)
            .setView(RatingBar(context).apply { numStars = 5; this.rating = rating.toFloat() })
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    @JvmStatic
    fun getLanguageOrNull(): String? = ZohoSalesIQ.Chat.getLanguage()

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun copyText(text: String?) {
        val context = MobilistenInitProvider.application() ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    @JvmStatic
    fun submitTaskToExecutorServiceSafely(task: Runnable?) {
        task ?: return
        try {
            executor.submit(task)
        } catch (e: RuntimeException) {
            log(e)
        }
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.e(TAG, throwable?.message.orEmpty(), throwable)
    }
}
