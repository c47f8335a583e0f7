/*
 * Adapts typed handlers to the untyped (Any?) -> Any? callback that channel bindings take. Each
 * handler casts both the receiver and the argument, then returns Unit, so a wrong type throws
 * ClassCastException. Indices 0 to 2 expect a ChoiceSupportComponent receiver, and 3 and 4 expect
 * a ChoiceSupportView. Index 4 turns a command into an outside action: a mailto SENDTO intent or a
 * SalesIQ chat start.
 */
package app.ui.support

import android.content.Intent
import android.net.Uri
import app.helpdesk.chat.HelpdeskChatOut
import kotlin.NoWhenBranchMatchedException
import app.session2.SalesIqChat
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.support.choice.ChoiceSupportComponent
import ua.com.soltetec.components.menu.support.choice.ChoiceSupportView
import display.StatusBarUtils

internal class ChoiceSupportFunction(
    private val receiver: Any,
    val index: Int
) : (Any?) -> Any? {
    private fun invoke0(component: Any?): Any? {
        receiver as ChoiceSupportComponent



        component as Unit
        receiver.onTeltaRixChildOut(component)
        return Unit
    }

    private fun invoke1(component: Any?): Any? {
        receiver as ChoiceSupportComponent



        component as HelpdeskChatOut
        receiver.onHelpdeskChatChildOut(component)
        return Unit
    }

    private fun invoke2(component: Any?): Any? {
        receiver as ChoiceSupportComponent



        component as SupportChoice
        receiver.onViewAction(component)
        return Unit
    }

    private fun invoke3(component: Any?): Any? {
        receiver as ChoiceSupportView



        component as SupportViewModel
        receiver.bindViewModel(component)
        return Unit
    }

    private fun invoke4(component: Any?): Any? {
        receiver as ChoiceSupportView



        // BackClickListener is the common supertype of both commands; any other subtype reaches
        // else and throws NoWhenBranchMatchedException.
        component as BackClickListener
        when (component) {
            is SendEmailAction -> {
                val userName = component.userName
                val subject = receiver.context.getString(R.string.ui_support_mail_subject)
                val phoneLabel = receiver.context.getString(R.string.ui_support_user_phone)
                val nameLabel = receiver.context.getString(R.string.ui_support_user_name)
                // The version shown in the email comes from a fixed string, not from the build.
                val versionLabel = receiver.context.getString(R.string.ui_info_currentVersion, "5.34.1")
                val body = "$phoneLabel: ${component.phone}\n$nameLabel: $userName\n$versionLabel"
                // Each part is Uri.encode'd so spaces, newlines or '&' cannot break the query; "a
                // b" becomes "a%20b" and a newline becomes "%0A".
                val uri = StringBuilder("mailto:" + Uri.encode(component.supportEmail))
                    .append("?subject=" + Uri.encode(subject)).append("&body=" + Uri.encode(body)).toString()
                val intent = Intent("android.intent.action.SENDTO", Uri.parse(uri))
                StatusBarUtils.startActivity(receiver.context, intent, null)
            }
            is StartZohoChatAction ->
                SalesIqChat.startChat(component.userName, component.phone, component.email, component.fcmToken)
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Any index outside 0 to 3, including a negative one, falls through to invoke4.
     */
    override operator fun invoke(p0: Any?): Any? {
        return when (index) {
            0 -> invoke0(p0)
            1 -> invoke1(p0)
            2 -> invoke2(p0)
            3 -> invoke3(p0)
            else -> invoke4(p0)
        }
    }
}
