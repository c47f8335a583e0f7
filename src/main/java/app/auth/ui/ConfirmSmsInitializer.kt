/*
 * Supplies, on demand, either a view binding for the SMS confirmation view or an SMS consent
 * requester for the activity that hosts that view, and [kind] picks which one. The binding path
 * looks up four child views in a fixed order and records the ID it is currently looking for, so a
 * failed lookup reports that exact ID. The consent path depends on the view being attached to an
 * activity and returns null when it is not.
 */
package app.auth.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.ConfirmPhoneBySmsBinding
import app.services.MobileServices
import views.ViewUtils
import smsconsent.ConsentRequester
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsView
import ua.com.soltetec.ui.kit.AppCodeEditText
import ua.com.soltetec.ui.kit.AppCodeEditTextLayout

/**
 * Lazy initializer for [ConfirmPhoneBySmsView]: [kind] 0 binds the child views,
 * any other value creates the SMS consent requester for the view's activity.
 */
class ConfirmSmsInitializer(
    private val view: ConfirmPhoneBySmsView,
    private val kind: Int
): () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // id always holds the ID of the child being looked up. Each successful lookup
                // moves it to the next child, so when a lookup returns null, id still names the
                // missing child. For example, if header is absent, id is R.id.header.
                var id = R.id.codeEditText
                val codeEditText: AppCodeEditText? =
                    ViewBindings.findChildViewById<AppCodeEditText>(view, R.id.codeEditText)
                if (codeEditText != null) {
                    id = R.id.codeEditTextLayout
                    val codeEditTextLayout: AppCodeEditTextLayout? =
                        ViewBindings.findChildViewById<AppCodeEditTextLayout>(view, R.id.codeEditTextLayout)
                    if (codeEditTextLayout != null) {
                        id = R.id.header
                        val header: AppCompatTextView? =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.header)
                        if (header != null) {
                            id = R.id.reReceiveCodeButton
                            val reReceiveCodeButton: AppCompatTextView? =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.reReceiveCodeButton)
                            if (reReceiveCodeButton != null) {
                                // This is reached only when all four lookups return non-null
                                // views. The binding gets the root view and the four children.
                                return ConfirmPhoneBySmsBinding(
                                    view,
                                    codeEditText,
                                    codeEditTextLayout,
                                    header,
                                    reReceiveCodeButton
                                )
                            }
                        }
                    }
                }
                // getResourceName gives the "package:type/entry" form of the ID, so the exception
                // message names the missing view instead of a raw number.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val activity = ViewUtils.getActivity(view)
                // The requester variant depends on the mobile services available on the device
                return if (activity != null) {
                    // Only ordinals 0 and 1 of storeProvider are mapped, each to a requester with
                    // the same int. Any other ordinal throws NoWhenBranchMatchedException.
                    when (MobileServices.storeProvider.ordinal) {
                        0 -> ConsentRequester(activity, 0)
                        1 -> ConsentRequester(activity, 1)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // When no activity is found, no requester is made, so callers of this
                    // initializer must accept a null result.
                    null
                }
            }
        }
    }
}
