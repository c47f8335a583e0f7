/*
 * Wraps one of two calls as a one-argument function, with the constructor used deciding which call
 * runs on the captured timestamp and name.
 */
package app.helpdesk.chat

import ua.com.soltetec.components.menu.support.HelpdeskChatComponent
import ua.com.soltetec.models.helpdesk.Message
import ua.com.soltetec.models.promo.ActivatedPromoCodesNotifications
import java.util.Date

internal class ChatListLambda private constructor(
    private val type: Int,
    private val timestamp: Long,
    private val name: String,
) : Function1<Any?, Any?> {
    /**
     * Timestamp first selects type 0, which builds a helpdesk text-message list.
     */
    constructor(timestamp: Long, name: String) : this(0, timestamp, name)

    /**
     * Name first selects type 1, which adds the name and date to a copy of the promo
     * notifications.
     */
    constructor(name: String, timestamp: Long) : this(1, timestamp, name)

    override fun invoke(self: Any?): Any? = when (type) {
        0 -> HelpdeskChatComponent.createTextMessageList(timestamp, name, self as List<Message>)
        else -> (self as ActivatedPromoCodesNotifications).addToCopy(name, Date(timestamp))
    }

}
