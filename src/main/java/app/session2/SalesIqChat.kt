package app.session2

import com.zoho.salesiqembed.ZohoSalesIQ
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.User

/**
 * Обгортка для запуску чату Zoho SalesIQ з даними користувача.
 */
object SalesIqChat {

    /**
     * Передає дані відвідувача в Zoho SalesIQ та відкриває вікно чату.
     *
     * @param name ім'я відображається в чаті
     * @param phone повний номер телефону (Phone.fullNumber)
     * @param email якщо порожній — буде згенеровано з цифр телефону: <цифри>@example.com
     * @param fcmToken токен для push-сповіщень
     */
    fun startChat(name: String?, phone: String?, email: String?, fcmToken: String?) {
        try {
            var userEmail = email
            if (userEmail.isNullOrEmpty()) {
                userEmail = "${phone?.filter { it.isDigit() }}@example.com"
            }
            ZohoSalesIQ.Visitor.setName(name)
            ZohoSalesIQ.Visitor.setEmail(userEmail)
            ZohoSalesIQ.Visitor.setContactNumber(phone)
            ZohoSalesIQ.Notification.enablePush(fcmToken, false)

            // If any call above throws, the chat is never shown, since the catch below swallows
            // the error.
            ZohoSalesIQ.Chat.show()
        } catch (e: Exception) {
            // помилки SDK ігноруються, щоб не крашити застосунок
        }
    }

    /** Зручна версія: приймає User та MessagingToken. */
    fun startChatForUser(user: User, messagingToken: MessagingToken) {
        startChat(
            name = user.name,
            phone = user.phone.fullNumber(),
            email = user.email,
            fcmToken = messagingToken.token
        )
    }
}
