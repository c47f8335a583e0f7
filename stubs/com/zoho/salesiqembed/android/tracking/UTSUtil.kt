// Stand-in for the Zoho SalesIQ SDK's UTSUtil (not served): the visitor tracking server's settings, such as the bots that answer a custom action or the chat widget; there is no tracking server here, so no bot is set.
package com.zoho.salesiqembed.android.tracking

object UTSUtil {

    /** A bot that the tracking server set to answer. */
    class Bot(val id: String?)

    /** The bot set for [type] ("custom_actions" with the action's [name], or "widget_interaction"); null when none is. */
    @JvmStatic
    fun getBot(type: String, name: String?): Bot? = null
}
