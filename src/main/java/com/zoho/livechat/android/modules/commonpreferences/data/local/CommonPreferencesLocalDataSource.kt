/*
 * Stores and reads the SDK's preference values. Each key goes either to an encrypted
 * SharedPreferences or to a plain one, chosen by whether the key is in a fixed list of sensitive
 * keys. The typed get and put methods run inside runCatching, log any failure and return a
 * SalesIQResult; a missing plain store yields the caller's default. Derived settings (article
 * options, departments, language, message actions, read receipts) are parsed again on each access
 * from the channels JSON stored under the android_channel key. Channel, read-receipt and
 * edit/delete values are first looked up in the in-memory data source, and computed values are
 * stored there.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.local

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.asBooleanSafe
import com.zoho.salesiqembed.ktx.asJsonArraySafe
import com.zoho.salesiqembed.ktx.asJsonObjectSafe
import com.zoho.salesiqembed.ktx.asStringSafe
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.toJsonObject
import java.util.Locale

/**
 * The constructor is private, so getInstance is the only way to create an instance.
 */
internal class CommonPreferencesLocalDataSource private constructor(private val application: Application) {

    companion object {
        /**
         * The single shared instance; it is read and assigned only while holding lock.
         */
        private var instance: CommonPreferencesLocalDataSource? = null
        private val lock = Any()
        /**
         * The first call creates and stores the instance; every later call returns that same
         * object, and the application passed on later calls is not used.
         */
        internal fun getInstance(application: Application): CommonPreferencesLocalDataSource {
            synchronized(lock) {
                return instance ?: CommonPreferencesLocalDataSource(application).also {
                    instance = it
                }
            }
        }

        /**
         * Fetched again from CommonPreferencesInMemoryDataSource.getInstance() on each access and
         * used as a cache in front of the stored channels JSON.
         */
        internal val inMemoryDataSource get() = CommonPreferencesInMemoryDataSource.getInstance()
    }

    /**
     * The string values below are the literal keys written to disk, so changing one makes values
     * already saved under the old string unreadable.
     */
    object SharedPreferenceKeys {

        const val TriggerEncryptedVisitorInfo = "trigger_encrypted_visitor_info"
        const val VisitorEmail = "visitor_email"
        const val VisitorPhone = "visitor_phone"
        const val VisitorName = "unique_visitor_name"
        const val AppKey = "salesiq_app_key"
        const val AccessKey = "salesiq_access_key"
        const val IsEncryptedSharedPreferenceFailureAcknowledged = "is_encrypted_shared_preference_failure_acknowledged"
        const val Avuid = "avuid" // app visitor unique id
        const val CVUID = "cvuid" // chat visitor unique id
        const val AnonymousVisitorId = "annonid"
        const val TriggerAlarmsData = "trigger_alarms_data"
        const val Zldp = "zldp"
        const val Zldt = "zldt"
        const val Lsid = "lsid"
        const val UtsSessionId = "utssid"
        const val SessionId = "sid"
        const val ScreenName = "screenname"
        const val AndroidChannel = "android_channel"
        const val DatabaseEncryptionPassphrase = "database_passphrase"
        const val AppId = "app_id"

        const val JwtVisitorUniqueId = "jwt_visitor_unique_id"
        const val JwtRefreshToken = "jwt_refresh_token"
        const val JwtAccessToken = "jwt_access_token"
        const val JwtRefreshTokenExpiry = "jwt_refresh_token_expiry"
        const val JwtAccessTokenExpiryTime = "jwt_access_token_expiry_time"

        const val OngoingConversationContextRequestedMessages = "ongoing_conversation_context_requested_messages"
        const val OngoingConversationContextAcknowledgementKey = "ongoing_conversation_context_acknowledgement_key"
        const val IsOngoingConversationContextAutoReplyOn = "is_ongoing_conversation_context_auto_reply_on"
        const val OngoingConversationContextAppStatus = "ongoing_conversation_context_app_status"

        const val FcmToken = "fcm_token"
        const val WidgetInteractionTriggerData = "widget_interaction_trigger_data"
        const val CallRecordingConsentAccepted = "call_recording_consent_accepted"

        const val ChatsPreChatForm = "prechat_form"
        const val CallsPreChatForm = "calls_pre_chat_form"
        const val CallsQueuePosition = "calls_queue_position"

        const val CallsOperatorImageVisibility = "calls_operator_image_visibility"
        const val CallsOperatorNameVisibility = "calls_operator_name_visibility"

        const val AppOfflinePreChatFormSyncTime = "app_offline_pre_chat_form_sync_time"
        const val AppOnlinePreChatFormSyncTime =  "app_online_pre_chat_form_sync_time"

        const val AppCallOfflinePreChatFormSyncTime =  "app_call_offline_pre_chat_form_sync_time"
        const val AppCallOnlinePreChatFormSyncTime =  "app_call_online_pre_chat_form_sync_time"

        const val AppCallStatusSyncTime =  "app_call_status_sync_time"
        const val AppCallStatus =  "app_call_status"

        const val AppChatStatusSyncTime =  "app_chat_status_sync_time"
        const val AppChatStatus =  "app_chat_status"

        const val IsCampaignSuggestionsSubscribed = "is_campaign_suggestions_subscribed"

        const val ConversationConsentAccepted = "chat_gdpr_consent"

        // Chat component show keys
        const val CHAT_COMPONENT_END_CHAT = "chat_component_end_chat"
        const val CHAT_COMPONENT_REOPEN_CHAT = "chat_component_reopen_chat"
        const val CHAT_COMPONENT_END_CHAT_WITH_BOT = "chat_component_end_chat_with_bot"
        const val CHAT_COMPONENT_END_CHAT_WITH_AGENT = "chat_component_end_chat_with_agent"
        const val CHAT_COMPONENT_END_CHAT_WHEN_IN_QUEUE = "chat_component_end_chat_when_in_queue"
        const val CHAT_COMPONENT_CALL = "chat_component_call"
        const val CHAT_COMPONENT_QUEUE_POSITION = "chat_component_queue_position"

        /**
         * These literal strings are also typed directly into articlesCategoryVisibility and
         * articlesDepartmentVisibility further down, so the two places must stay in step.
         */
        object KnowledgeBase {
            const val ArticlesCategoryVisibility = "articles_category_visibility"
            const val ArticlesDepartmentVisibility = "articles_departments_visibility"
        }

        /**
         * Keys listed here are read and written through the encrypted store and all others through
         * the plain store. Adding a key here moves where it is looked up, so a value saved earlier
         * in the plain store under that key is no longer found.
         */
        private val encryptedDataKeys = listOf(
            VisitorEmail,
            VisitorPhone,
            VisitorName,
            AppKey,
            AccessKey,
            CVUID,
            FcmToken,
            JwtRefreshToken,
            JwtAccessToken,
            JwtRefreshTokenExpiry,
            JwtAccessTokenExpiryTime,
            JwtVisitorUniqueId,
            DatabaseEncryptionPassphrase
        )

        /**
         * An exact, case-sensitive match against the list above.
         */
        fun String.isAnEncryptedKey(): Boolean {
            return encryptedDataKeys.contains(this)
        }
    }

    /**
     * Returns false when the selected store is null. An exception is logged and passed on through
     * toSalesIQResult instead of being thrown.
     */
    fun contains(key: String): SalesIQResult<Boolean> = runCatching {
        getSharedPreferences(key)?.contains(key) ?: false
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * If the selected store is null this does nothing but still reports success; apply schedules
     * the disk write without waiting for it.
     */
    fun remove(key: String): SalesIQResult<Unit> = runCatching<Unit> {
        getSharedPreferences(key)?.edit()?.remove(key)?.apply()
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * The default is returned both when the key is absent and when the plain store is null. A
     * value saved under this key with another type makes getInt throw, and that exception is
     * logged and wrapped like any other failure.
     */
    fun getInt(key: String, defaultValue: Int = 0): SalesIQResult<Int> = runCatching {
        getSharedPreferences(key)?.getInt(key, defaultValue) ?: defaultValue
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    fun putInt(key: String, value: Int): SalesIQResult<Unit> = runCatching<Unit> {
        getSharedPreferences(key)?.edit()?.putInt(key, value)?.apply()
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * getValue() turns the PreferenceKey into its string key, and that string alone selects the
     * store and names the entry.
     */
    fun getLong(key: PreferenceKey, defaultValue: Long = 0L): SalesIQResult<Long> = runCatching {
        getSharedPreferences(key.getValue())?.getLong(key.getValue(), defaultValue) ?: defaultValue
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    fun getLong(key: String, defaultValue: Long = 0): SalesIQResult<Long> = runCatching {
        getSharedPreferences(key)?.getLong(key, defaultValue) ?: defaultValue
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * When shouldCommit is true the write is synchronous through commit, and its boolean result is
     * discarded; otherwise apply is used.
     */
    fun putLong(key: PreferenceKey, value: Long, shouldCommit: Boolean): SalesIQResult<Unit> = runCatching {
        val editor = getSharedPreferences(key.getValue())?.edit()?.putLong(key.getValue(), value)
        handleCommit(editor, shouldCommit)
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    fun putLong(key: String, value: Long): SalesIQResult<Unit> = runCatching<Unit> {
        getSharedPreferences(key)?.edit()?.putLong(key, value)?.apply()
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * Unlike the other getters, the default here is true, so an absent key reads as true unless
     * the caller passes a value.
     */
    fun getBoolean(key: String, defaultValue: Boolean = true): SalesIQResult<Boolean> = runCatching {
        getSharedPreferences(key)?.getBoolean(key, defaultValue) ?: defaultValue
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    fun putBoolean(key: String, value: Boolean): SalesIQResult<Unit> = runCatching<Unit> {
        getSharedPreferences(key)?.edit()?.putBoolean(key, value)?.apply()
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * With no default given, an absent key or a null plain store gives null.
     */
    fun getString(key: String, defaultValue: String? = null): SalesIQResult<String> = runCatching {
        val encodedKey = key
        val sharedPreferences = getSharedPreferences(encodedKey)
        sharedPreferences?.getString(encodedKey, defaultValue) ?: defaultValue
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * The value parameter is the default returned when the key is absent.
     */
    fun getString(key: PreferenceKey, value: String): SalesIQResult<String> = runCatching {
        getSharedPreferences(key.getValue())?.getString(key.getValue(), value) ?: value
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    fun putString(key: PreferenceKey, value: String, shouldCommit: Boolean): SalesIQResult<Unit> = runCatching {
        val editor = getSharedPreferences(key.getValue())?.edit()?.putString(key.getValue(), value)
        handleCommit(editor, shouldCommit)
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * The set returned by SharedPreferences should not be modified in place; copy it before
     * changing it.
     */
    fun getStringSet(key: PreferenceKey, value: MutableSet<String>): SalesIQResult<MutableSet<String>> = runCatching {
        getSharedPreferences(key.getValue())?.getStringSet(key.getValue(), value) ?: value
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * Whether the write is synchronous is chosen by shouldCommit, as in putLong.
     */
    fun putStringSet(key: PreferenceKey, value: MutableSet<String>, shouldCommit: Boolean): SalesIQResult<Unit> = runCatching {
        val editor = getSharedPreferences(key.getValue())?.edit()?.putStringSet(key.getValue(), value)
        handleCommit(editor, shouldCommit)
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * Removes every entry in the encrypted store, including any not named in encryptedDataKeys,
     * and leaves the plain store untouched.
     */
    fun clearEncryptedData(): SalesIQResult<Unit> = runCatching {
        encryptedSharedPreferences.edit().clear().apply()
    }.onFailure(LiveChatUtil::log).toSalesIQResult()

    /**
     * Public form of the key check, used by callers outside SharedPreferenceKeys.
     */
    fun isAnEncryptedKey(key: String): Boolean = with(SharedPreferenceKeys) { key.isAnEncryptedKey() }

    /**
     * The encrypted store is used without a null check elsewhere in this class, so a null return
     * can only come from the plain store.
     */
    private fun getSharedPreferences(key: String): SharedPreferences? {
        return if (with(SharedPreferenceKeys) { key.isAnEncryptedKey() }) {
            encryptedSharedPreferences
        } else {
            sharedPreferences
        }
    }

    /**
     * A null editor, from a missing store, is skipped silently in both branches.
     */
    private fun handleCommit(editor: SharedPreferences.Editor?, shouldCommit: Boolean) {
        if (shouldCommit) {
            editor?.commit()
        } else {
            editor?.apply()
        }
    }

    /**
     * Path in the stored JSON: resources, then article. The JSON string is parsed again on every
     * access.
     */
    private val articlesConfigurations: JsonObject?
        get() = channelsResponse?.get("resources")?.asJsonObjectSafe()?.getAsJsonObject("article")

    /**
     * False when the default_language object or its enabled flag is absent.
     */
    val canUseDefaultLanguageForArticles: Boolean
        get() = defaultLanguage?.get("enabled")?.asBooleanSafe() ?: false

    /**
     * An empty string when no code is configured.
     */
    val defaultLanguageForArticles: String
        get() = defaultLanguage?.get("code")?.asStringSafe() ?: ""

    /**
     * Read directly from the encrypted store without runCatching, so any exception from the store
     * reaches the caller.
     */
    val jwtAccessToken: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.JwtAccessToken, null)

    val allowLikeOrDisLikeArticle: Boolean
        get() = articlesConfigurations?.get("allow_likes")?.asBooleanSafe() ?: false

    /**
     * Null when the plain store is missing or the key was never saved.
     */
    val lsid: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Lsid, null)

    private val defaultLanguage: JsonObject?
        get() = articlesConfigurations?.get("default_language")?.asJsonObjectSafe()

    val canShowAuthorProfileInArticle: Boolean
        get() = articlesConfigurations?.get("show_creator_image")?.asBooleanSafe() ?: false

    fun getAVUID(): String? = sharedPreferences?.getString(SharedPreferenceKeys.Avuid, null)

    /**
     * Null when nothing is stored under android_channel; otherwise the stored string is converted
     * by toJsonObject on each call.
     */
    private val channelsResponse: JsonObject?
        get() {
            val channelsJsonString = sharedPreferences?.getString(SharedPreferenceKeys.AndroidChannel, null) ?: return null
            return channelsJsonString.toJsonObject()
        }

    /**
     * A cached channel is returned as is. Otherwise the stored JSON is deserialized and the
     * result, even a null one, is handed to setChannel, so a null result is parsed again on the
     * next call.
     */
    fun getChannel(): Channel? {
        return inMemoryDataSource.getChannel() ?: gson.fromJsonSafe(
            sharedPreferences?.getString(SharedPreferenceKeys.AndroidChannel, null),
            Channel::class.java
        ).apply { inMemoryDataSource.setChannel(this) }
    }

    /**
     * Needs categorial_view to be true and the stored visibility flag to be true (true when
     * unset). Example: categorial_view true with articles_category_visibility stored as false
     * gives false.
     */
    val isArticleCategoryClassifierEnabled: Boolean
        get() {
            val articlesConfigurations = articlesConfigurations ?: return false
            val isEnabled = articlesConfigurations.get("categorial_view")?.asBooleanSafe() == true
            return isEnabled && articlesCategoryVisibility
        }

    /**
     * merge_department must be present and exactly false, because a missing value compares as
     * null, and the stored flag must not be true. Example: merge_department false and
     * articles_departments_visibility unset gives true; the same with the flag stored as true
     * gives false.
     */
    val isArticleDepartmentClassifierEnabled: Boolean
        get() {
            val articlesConfigurations = articlesConfigurations ?: return false
            val isEnabled = articlesConfigurations.get("merge_department")?.asBooleanSafe() == false
            return isEnabled && articlesDepartmentVisibility
        }

    /**
     * Read from the singular key resource, separate from the resources object used for article
     * settings.
     */
    val resource: JsonObject?
        get() = channelsResponse?.get("resource")?.asJsonObjectSafe()

    val appId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.AppId, null)

    /**
     * This and the next two values come from the encrypted store, with null when absent.
     */
    val visitorName: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.VisitorName, null)

    val visitorEmail: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.VisitorEmail, null)

    val visitorPhone: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.VisitorPhone, null)

    fun getCVUID(): String? = encryptedSharedPreferences.getString(SharedPreferenceKeys.CVUID, null)

    /**
     * Read from the key stored as AnonymousVisitorId in the plain store.
     */
    val visitorWmsId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.AnonymousVisitorId, null)

    val zldt: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Zldt, null)

    val zldp: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Zldp, null)

    val utsSessionId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.UtsSessionId, null)

    val sessionId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.SessionId, null)

    val screenName: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.ScreenName, null)

    val userAgentDetails get() = DeviceConfig.getUserAgentDetails()

    /**
     * This and the two stores below are fetched from DataModule on every access rather than held
     * by this class.
     */
    internal val gson get() = DataModule.getGson()

    internal val encryptedSharedPreferences get() = DataModule.getEncryptedSharedPreferences()

    internal val sharedPreferences get() = DataModule.getSharedPreferences()

    /**
     * When canUseChatDepartments is true (also when the flag is missing), the top-level
     * departments array is read using its id and name fields. Otherwise resource.departments is
     * read, where each element is an object whose first entry holds the id and the name. Missing
     * fields become empty strings. The result is sorted by name, and a missing array gives an
     * empty list.
     */
    val resourceDepartments: List<SalesIQResource.Department>
        get() = let {
            val departments = if (canUseChatDepartments) {
                channelsResponse?.get("departments")?.asJsonArraySafe()?.map { element ->
                    val department = element.asJsonObjectSafe()
                    SalesIQResource.Department(
                        department?.get("id")?.asStringSafe() ?: "",
                        department?.get("name")?.asStringSafe() ?: ""
                    )
                }
            } else {
                // Each entry is an object whose first member maps the department id to its name
                resource?.get("departments")?.asJsonArraySafe()?.map { element ->
                    val department = element.asJsonObjectSafe()
                    // Example: an element {"12":"Sales"} becomes Department("12", "Sales"); any
                    // entries after the first are ignored.
                    val entry = department?.entrySet()?.firstOrNull()
                    SalesIQResource.Department(
                        entry?.key ?: "",
                        entry?.value?.asStringSafe() ?: ""
                    )
                }
            }
            departments?.sortedBy { it.name } ?: emptyList()
        }

    /**
     * The language is chosen in this order: a non-blank ZohoSalesIQ.Chat language; then the
     * channels language if the channels API was triggered; otherwise the stored mobilisten_locale;
     * and finally the device language.
     */
    @Suppress("KotlinConstantConditions")
    fun getSDKLanguage(): String {
        val channelsResponse = channelsResponse
        var language: String? = null
        // If the channels API was triggered but no channels JSON is stored, this block is skipped
        // and language stays null.
        if ((channelsResponse != null || !SalesIQApplicationManager.channels_api_triggered)) {
            language = if (SalesIQApplicationManager.channels_api_triggered) {
                channelsResponse?.get("language")?.asStringSafe()
            } else {
                sharedPreferences?.getString("mobilisten_locale", Locale.getDefault().language)
            }
            // A blank value or "default" in any case is treated as unset. Example: a channels
            // language of "Default" with no chat language falls through to
            // Locale.getDefault().language.
            if (language.isNullOrBlank() || "default".equals(language, ignoreCase = true)) language =
                null
        }
        // A language set through ZohoSalesIQ.Chat overrides whatever the earlier steps produced.
        if (!ZohoSalesIQ.Chat.getLanguage().isNullOrBlank()) language =
            ZohoSalesIQ.Chat.getLanguage()
        return language ?: Locale.getDefault().language
    }

    /**
     * False when message_actions or its enabled flag is missing.
     */
    private val isMessageActionsEnabled: Boolean
        get() = messageActions?.get("enabled")?.asBooleanSafe().orFalse()

    /**
     * A cached value wins. Otherwise read_receipt is read, with false when missing, and the result
     * is cached so later calls skip the JSON.
     */
    val isReadReceiptsEnabled: Boolean
        get() = inMemoryDataSource.isReadReceiptsEnabled()
            ?: (channelsResponse?.get("read_receipt")?.asBooleanSafe().orFalse())
                .apply { inMemoryDataSource.setReadReceiptsEnabled(this) }

    /**
     * Needs both message_actions.enabled and visitor.edit to be true; the combined result is
     * cached the same way as read receipts.
     */
    val isMessageActionEditEnabled: Boolean
        get() = inMemoryDataSource.isMessageActionEditEnabled()
            ?: (isMessageActionsEnabled && visitorMessageActions?.get("edit")?.asBooleanSafe()
                .orFalse()).apply { inMemoryDataSource.setMessageActionEditEnabled(this) }

    /**
     * The same as edit, but using visitor.delete.
     */
    val isMessageActionDeleteEnabled: Boolean
        get() = inMemoryDataSource.isMessageActionDeleteEnabled()
            ?: (isMessageActionsEnabled && visitorMessageActions?.get("delete")?.asBooleanSafe()
                .orFalse()).apply { inMemoryDataSource.setMessageActionDeleteEnabled(this) }

    /**
     * Null when the chat object or its waiting_message is missing.
     */
    val waitingMessage: String?
        get() = chat?.get("waiting_message")?.asStringSafe()

    /**
     * True when the key is unset or the plain store is null.
     */
    private val articlesCategoryVisibility: Boolean
        get() = sharedPreferences?.getBoolean(
            "articles_category_visibility",
            true
        ) ?: true

    /**
     * Inverted: the property is true unless articles_departments_visibility is stored as true.
     */
    private val articlesDepartmentVisibility: Boolean
        get() = !(sharedPreferences?.getBoolean("articles_departments_visibility", false) ?: false)

    /**
     * Defaults to true when the resource object or the flag is missing, which selects the
     * top-level departments array.
     */
    private val canUseChatDepartments: Boolean
        get() = resource?.get("use_chat_departments")?.asBooleanSafe() ?: true

    /**
     * Path in the stored JSON: message_actions, then visitor.
     */
    private val visitorMessageActions: JsonObject?
        get() = messageActions?.get("visitor")?.asJsonObjectSafe()

    /**
     * Parsed again from the stored channels JSON on every access, like each derived setting here.
     */
    private val messageActions: JsonObject?
        get() = channelsResponse?.get("message_actions")?.asJsonObjectSafe()

    /**
     * The chat object of the channels JSON, used only for waitingMessage.
     */
    private val chat: JsonObject?
        get() = channelsResponse?.get("chat")?.asJsonObjectSafe()
}
