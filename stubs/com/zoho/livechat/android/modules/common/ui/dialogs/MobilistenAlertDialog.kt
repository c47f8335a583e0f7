// Stand-in for the Zoho SalesIQ SDK's MobilistenAlertDialog (not served): shows the SDK's alert dialogs with AppCompat's AlertDialog.
package com.zoho.livechat.android.modules.common.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object MobilistenAlertDialog {

    /** Shows a dialog with a positive, an optional neutral and an optional negative button. */
    @JvmStatic
    fun display(
        context: Context,
        title: String?,
        message: CharSequence?,
        positiveBtnText: String?,
        positiveBtnListener: DialogInterface.OnClickListener?,
        neutralBtnListener: DialogInterface.OnClickListener?,
        negativeBtnText: String?,
        negativeBtnListener: DialogInterface.OnClickListener?,
        dialogDismissListener: DialogInterface.OnDismissListener?,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveBtnText, positiveBtnListener)
        .setNegativeButton(negativeBtnText, negativeBtnListener)
        .setOnDismissListener(dialogDismissListener)
        .show()

    /** Shows a dialog whose buttons run [positiveButtonClickListener] or [negativeButtonClickListener]. */
    @JvmStatic
    fun display(
        context: Context,
        title: String?,
        message: CharSequence?,
        positiveButtonText: String?,
        positiveButtonClickListener: () -> Unit,
        negativeButtonText: String? = null,
        negativeButtonClickListener: (() -> Unit)? = null,
        negativeButtonColor: Int? = null,
        isCancelable: Boolean = true,
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> positiveButtonClickListener() }
            .setNegativeButton(negativeButtonText) { _, _ -> negativeButtonClickListener?.invoke() }
            .setCancelable(isCancelable)
            .show()
        negativeButtonColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
        return dialog
    }
}
