/*
 * Pairs a phone with a bot URL and a social network user; phoneText returns the URL, not the
 * phone.
 */
package phoneconfirm

import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.auth.SocialNetworkUser

data class ConfirmPhoneAttaching
	(override val phone: Phone, val telegramBotUrl: String, val socialNetworkUser: SocialNetworkUser) : PhoneInfo() {
	override val phoneText: String get() = telegramBotUrl
}
