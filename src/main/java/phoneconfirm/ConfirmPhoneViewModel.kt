/*
 * Immutable view state: phone, progress and error flags, optional bot id.
 */
package phoneconfirm

import ua.com.soltetec.models.Phone

data class ConfirmPhoneViewModel(
	val phone: Phone,
	val isInProgress: Boolean,
	val isCodeError: Boolean,
	val errorNumberExist: Boolean,
	val telegramBotId: String?)
