// Stand-in for the Zoho SalesIQ SDK's MessageActionsBottomSheet (not served): the sheet of a message's actions; its data and its opening.
package com.zoho.livechat.android.modules.messages.ui.bottomsheets

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction

object MessageActionsBottomSheet {

    /** An action chosen for a message. */
    data class MessageOperationData(val messageAction: MessageAction, val message: Message? = null) {
        companion object {
            /** A reply, before its message is set. */
            @JvmField
            val reply = MessageOperationData(MessageAction.Reply)
        }
    }

    /** Opens the sheet fully once it shows. */
    @JvmStatic
    fun onSheetShown(dialogInterface: DialogInterface) {
        val sheet = (dialogInterface as? BottomSheetDialog)
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
