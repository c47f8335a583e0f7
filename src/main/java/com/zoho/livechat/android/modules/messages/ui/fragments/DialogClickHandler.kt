/*
 * Routes a dialog button click to one of three actions, chosen by a mode fixed at construction.
 * Modes 0 and 1 pass the click, with the stored message and prefix, to ChatFragment's static
 * handlers. Any other mode reads a binding's text and saves an API domain and branch in
 * ServerSettingsNotifier preferences. target and extra hold different types per mode and are cast
 * in onClick, so the constructor used must match the mode.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import app.binding.PassengerItemBinding
import app.debug.ServerSettingsNotifier
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiqembed.android.tracking.DelayedTrackingTask

class DialogClickHandler : DialogInterface.OnClickListener {

    val mode: Int
    val target: Any 
    val extra: Any
    val prefix: String

    /**
     * Only requestId 0 or 1 suits this constructor, because any other value reaches the branch
     * that casts target to PassengerItemBinding.
     */
    constructor(handler: ChatFragment, data: Message.RespondedMessage, emailCC: String, requestId: Int) {
        this.mode = requestId
        this.target = handler
        this.extra = data
        this.prefix = emailCC
    }

    constructor(binding: PassengerItemBinding, activity: Activity) {
        this.mode = 2
        this.target = binding
        this.prefix = "SANDBOX: "
        this.extra = activity
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val h = target as ChatFragment
                val data = extra as Message.RespondedMessage
                ChatFragment.onRespondedMessageDialogClick(h, data, prefix, dialog, which)
            }
            1 -> {
                val h = target as ChatFragment
                val chatId = extra as Message.RespondedMessage
                ChatFragment.onRespondedMessageOptionClick(h, chatId, prefix, dialog, which)
            }
            else -> {
                val binding = target as PassengerItemBinding
                val activity = extra as Activity

                // Saves the selected API domain and branch, notifies the change, then runs the delayed task.
                if (binding.phoneOneLineView.text.isNotEmpty()) {
                    val branch = binding.phoneOneLineView.text.toString()
                    // Only the exact production label selects productionHost. Any other non-empty
                    // text selects sandboxHost.
                    val domain = if (branch == " ---- PRODUCTION (DEFAULT) ---- ") ServerSettingsNotifier.productionHost else ServerSettingsNotifier.sandboxHost
                    ServerSettingsNotifier.preferences?.edit()?.remove("api_domain")?.putString("api_domain", domain)?.apply()
                    // With the prefix "SANDBOX: ", the text "SANDBOX: dev" gives "dev". Text
                    // without the prefix, such as the production label, gives an empty branch.
                    val finalBranch = branch.substringAfter(prefix, "")
                    ServerSettingsNotifier.preferences?.edit()?.remove("api_branch")?.putString("api_branch", finalBranch)?.apply()
                    ServerSettingsNotifier.onChangeBranch()
                    // Runs the task on the main thread one second after onChangeBranch returns.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedTrackingTask(activity, 1), 1000L)
                }
            }
        }
    }
}
