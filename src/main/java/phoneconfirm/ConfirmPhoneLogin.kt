package phoneconfirm

import ua.com.soltetec.models.Phone

data class ConfirmPhoneLogin(@JvmField val phone: Phone, val telegramBotUrl: String) : PhoneInfo() {
	/**
	 * phoneText returns the bot URL, not the phone number.
	 */
	override fun getPhoneText(): String = telegramBotUrl

	override fun getPhone(): Phone = phone
}
