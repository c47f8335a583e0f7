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

    /** Shows a dialog whose buttons run their click actions, in the given text colours. */
    @JvmStatic
    fun display(
        activity: Context,
        title: String?,
        message: CharSequence?,
        positiveButtonText: String?,
        onPositiveButtonClick: ((DialogInterface, Int) -> Unit)?,
        positiveButtonTextColor: Int? = null,
        negativeButtonText: String? = null,
        onNegativeButtonClick: ((DialogInterface, Int) -> Unit)? = null,
        negativeButtonTextColor: Int? = null,
        neutralButtonText: String? = null,
        onNeutralButtonClick: ((DialogInterface, Int) -> Unit)? = null,
        setItemsOnLongClickEnabled: Boolean = false,
    ): AlertDialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText, onPositiveButtonClick?.let { DialogInterface.OnClickListener(it) })
            .setNegativeButton(negativeButtonText, onNegativeButtonClick?.let { DialogInterface.OnClickListener(it) })
            .setNeutralButton(neutralButtonText, onNeutralButtonClick?.let { DialogInterface.OnClickListener(it) })
            .show()
        positiveButtonTextColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
        negativeButtonTextColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
        return dialog
    }

    /** Shows a dialog with a positive, an optional neutral and an optional negative button, in the given text colours. */
    @JvmStatic
    fun display(
        context: Context?,
        title: String?,
        message: CharSequence?,
        positiveBtnText: String?,
        positiveBtnListener: DialogInterface.OnClickListener?,
        neutralBtnListener: DialogInterface.OnClickListener?,
        negativeBtnText: String?,
        negativeBtnListener: DialogInterface.OnClickListener?,
        positiveBtnColor: Int?,
        negativeBtnColor: Int?,
        neutralBtnText: String?,
        isCancelable: Boolean,
        isCanceledOnTouchOutside: Boolean,
        dialogDismissListener: DialogInterface.OnDismissListener?,
    ): AlertDialog? {
        context ?: return null
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveBtnText, positiveBtnListener)
            .setNeutralButton(neutralBtnText, neutralBtnListener)
            .setNegativeButton(negativeBtnText, negativeBtnListener)
            .setCancelable(isCancelable)
            .setOnDismissListener(dialogDismissListener)
            .create()
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        dialog.show()
        positiveBtnColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
        negativeBtnColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
        return dialog
    }
}
