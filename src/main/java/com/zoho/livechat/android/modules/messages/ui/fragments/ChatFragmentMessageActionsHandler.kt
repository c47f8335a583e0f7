/*
 * Routes an action picked in the message actions bottom sheet back to the chat fragment. Reply and
 * edit open the fragment's edit-reply layout, and retry resends the message. Delete asks for
 * confirmation in an alert dialog before calling the chat view model. Copy passes the message text
 * to LiveChatUtil, and any other action is only logged.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

private class ChatFragmentMessageActionsHandler(
    private val fragment: ChatFragment
) : (MessageActionsBottomSheet.MessageOperationData) -> Unit {
    override fun invoke(messageOperationData: MessageActionsBottomSheet.MessageOperationData) {
        when (messageOperationData.messageAction) {
            MessageAction.Reply, MessageAction.Edit -> {
                fragment.showEditReplyLayout(messageOperationData)
            }

            MessageAction.Retry -> {
                // With a null message there is nothing to retry, so the action is dropped.
                messageOperationData.message?.let { fragment.onRetry(it) }
            }

            MessageAction.Delete -> {
                // The dialog is shown only while the fragment has an activity, so requireActivity
                // inside cannot throw. The dialog is stored on the fragment as
                // displayedAlertDialog.
                fragment.activity?.let {
                    // The dialog text depends on the message's uniqueID: a non-empty one selects
                    // the general delete text, while a null or empty one selects the local-message
                    // text.
                    fragment.displayedAlertDialog = MobilistenAlertDialog.display(
                        activity = fragment.requireActivity(),
                        title = fragment.getString(R.string.mobilisten_delete_message_alert_dialog_title),
                        message = fragment.getString(if (messageOperationData.message?.uniqueID.isNotNullAndEmpty()) R.string.mobilisten_delete_message_alert_dialog_message else R.string.mobilisten_delete_local_message_alert_dialog_message),
                        positiveButtonText = fragment.getString(R.string.mobilisten_delete_message_alert_dialog_positive_button),
                        onPositiveButtonClick = { dialog, _ ->
                            dialog.dismiss()
                            val data = messageOperationData
                            if (data.message?.conversationId != null) {
                                // Inside a conversation, a message with Failure status goes to
                                // deleteMessage with the extra flag set to true. Any other status
                                // is deleted remotely by conversation id and uniqueID.
                                if (data.message?.status == Message.Status.Failure) {
                                    val chatId = data.message?.chatId
                                    // Without a message id nothing is deleted, though the dialog
                                    // has already been dismissed.
                                    data.message?.id?.let { messageId ->
                                        fragment.chatViewModel.deleteMessage(chatId, messageId, true)
                                    }
                                } else {
                                    data.message?.conversationId?.let { conversationId ->
                                        fragment.chatViewModel.deleteMessageFromRemote(
                                            conversationId, data.message?.uniqueID
                                        )
                                    }
                                }
                            } else {
                                // A message with no conversation id is deleted through
                                // deleteMessage by chat id and message id, without the extra flag.
                                val chatId = data.message?.chatId
                                data.message?.id?.let { messageId ->
                                    fragment.chatViewModel.deleteMessage(chatId, messageId)
                                }
                            }

                        },
                        positiveButtonTextColor = ResourceUtil.getColorAttribute(
                            fragment.activity, R.attr.siq_chillie_red
                        ),
                        negativeButtonText = fragment.getString(R.string.mobilisten_delete_message_alert_dialog_negative_button),
                        onNegativeButtonClick = { dialog, _ ->
                            dialog.dismiss()
                        },
                        setItemsOnLongClickEnabled = true
                    )
                }
            }

            MessageAction.Copy -> {
                messageOperationData.message?.let {
                    // Content takes precedence over comment. For example, null content with
                    // comment "hi" copies "hi", and when both are null nothing is copied.
                    val text = it.content ?: it.comment
                    if (text != null) {
                        LiveChatUtil.copyText(text)
                    }
                }
            }

            else -> {
                // Any action without a branch above is only written to the log.
                LiveChatUtil.log("Unhandled message action: ${messageOperationData.messageAction}")
            }
        }

    }
}
