package phoneconfirm

import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.auth.SocialNetworkUser

data class ConfirmPhoneAttaching
	(@JvmField val phone: Phone, val telegramBotUrl: String, val socialNetworkUser: SocialNetworkUser) : PhoneInfo() {
	override fun getPhone(): Phone = phone

	// phoneText returns the bot URL, not the phone number.
	override fun getPhoneText(): String = telegramBotUrl
}
