package app.settings

import app.constants.SupportedLanguages
import app.session2.SocialLink
import ua.com.soltetec.models.settings.Settings

/**
 * Every field has a default, so SettingsViewState() is a valid start state; language settings show only
 * with more than one supported language, and only returnPolicyLink may be null.
 */
data class SettingsViewState(
    val settings: Settings = Settings(),
    val loggedIn: Boolean = false,
    val emailExist: Boolean = false,
    val city: String = "",
    val showLanguageSettings: Boolean = SupportedLanguages.supportedLanguages.size > 1,
    val loading: Boolean = false,
    val siteLink: String = "",
    val legalInfoLink: String = "",
    val returnPolicyLink: String? = null,
    val twitterPage: SocialLink = SocialLink.EMPTY,
    val facebookPage: SocialLink = SocialLink.EMPTY,
    val instagramPage: SocialLink = SocialLink.EMPTY,
    val youtubePage: SocialLink = SocialLink.EMPTY,
    val telegramPage: SocialLink = SocialLink.EMPTY,
    val tiktokPage: SocialLink = SocialLink.EMPTY,
    val currentAppVersionName: String = "",
    val orderChatEnable: Boolean = false,
)
