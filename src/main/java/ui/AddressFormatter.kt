package ui

import android.content.Context
import app.core2.MessageStore
import ua.com.soltetec.ClientApplication

/**
 * Reaches the running application and the services it holds.
 */
object AddressFormatter {
    @JvmStatic
    fun application(): ClientApplication = ClientApplication.instance

    @JvmStatic
    fun getAppContext(): Context = ClientApplication.instance

    /**
     * The notification controller, created on first use.
     */
    @JvmStatic
    fun notificationHandler(): Any? = ClientApplication.notifier.value

    /**
     * The notification controller, which also stores the shown notification messages.
     */
    @JvmStatic
    fun getMessageStore(): MessageStore = notificationHandler() as MessageStore
}
