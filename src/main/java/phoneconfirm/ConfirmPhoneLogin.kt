/*
 * Pairs a phone with a bot URL; phoneText returns the URL.
 */
package phoneconfirm

import ua.com.soltetec.models.Phone

data class ConfirmPhoneLogin(override val phone: Phone, val telegramBotUrl: String) : PhoneInfo() {
	override val phoneText: String get() = telegramBotUrl
}
