package ua.com.soltetec.models.settings

import app.constants.SupportedLanguages
import ua.com.soltetec.models.Language
import com.google.gson.annotations.SerializedName

data class Settings(
    val fixedNotification: Boolean = true,
    val soundsAndVibration: Boolean = true,
    val showLocation: Boolean = true,
    @SerializedName("language") private val _language: Language? = null,
    val darkTheme: Boolean = false,
    val systemTheme: Boolean = true,
    val neverShowProposalAddTips: Boolean = false,
    val newerShowClassIsGreater: Boolean = false,
    val showActiveOrdersOnLockScreen: Boolean = false
) {
    // Without a stored choice, use the system language if supported, otherwise the first supported one.
    val language: Language
        get() {
            var language = _language
            if (language == null) {
                val languages = SupportedLanguages.supportedLanguages
                language = Language.SYSTEM
                if (!languages.contains(language)) {
                    // first() throws if SupportedLanguages.supportedLanguages is empty, so it must list at
                    // least one.
                    language = languages.first()
                }
            }
            return language
        }
}
