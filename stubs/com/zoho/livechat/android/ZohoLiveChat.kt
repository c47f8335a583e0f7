// Stand-in for the Zoho SalesIQ SDK's ZohoLiveChat (not served): holds the application manager; there are no help articles or chat notifications without the server.
package com.zoho.livechat.android

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider

object ZohoLiveChat {
    private var applicationManager: SalesIQApplicationManager? = null

    /** Sets the SDK up for the context's application and returns its manager. */
    @JvmStatic
    fun f(context: Context): SalesIQApplicationManager {
        val application = context.applicationContext as Application
        MobilistenInitProvider.setApplication(application)
        return applicationManager ?: SalesIQApplicationManager(application).also { applicationManager = it }
    }

    /** Null until the SDK is set up. */
    @JvmStatic
    fun getApplicationManager(): SalesIQApplicationManager? = applicationManager

    /** Forgets the visitor's chats before another visitor signs in, then runs [onComplete]. */
    @JvmStatic
    fun clearDataForRegisterVisitor(
        application: Application?,
        shouldReInitialise: Boolean,
        shouldClearAuth: Boolean,
        salesIQAuth: SalesIQAuth?,
        listener: InitListener?,
        onComplete: () -> Unit
    ) {
        CursorUtility.conversations().forEach { CursorUtility.deleteConversation(application, it.chid) }
        onComplete()
    }

    /** Help articles. */
    object FAQ {
        /** Opens the article with this id; there is no knowledge base here, so nothing opens. */
        @JvmStatic
        fun b(articleId: String) {
        }
    }

    /** Chat notifications. */
    object Notification {
        /** Unread chat messages; none arrive without the server. */
        @JvmStatic
        fun getBadgeCount(): Int = 0
    }
}
