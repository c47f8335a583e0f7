/*
 * Runs the cancellation-reason screen for one order and turns its view actions into outputs and
 * requests. onAttached copies the reasons from chanReasons into the view model channel. A plain
 * reason is stored as selectedReason and is posted when Confirm arrives. A reason that needs
 * clarification is kept aside while a comment-input child is bound, and it is posted with the
 * typed text when onCommentOut runs. Both posts ignore their result. All lateinit members must be
 * assigned before onAttached or the first action, or reading them throws
 * UninitializedPropertyAccessException.
 */
package ua.com.soltetec.components.orders.cancell

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.Alignment
import app.orders.cancel.CancellationReasonAction
import app.orders.cancel.CancellationReasonSelected
import app.orders.cancel.CancellationViewModel
import app.orders.cancel.OrderIdentity
import app.orders.cancel.OrderNone
import app.orders.cancel.ReasonAction
import app.compose.layout.FieldUpdateOut
import app.compose.layout.TextInputField
import app.compose.layout.UpdateTextFieldInput
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import ua.com.soltetec.api.PostCancellationReason
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CancellationReason
import ua.com.soltetec.models.CancellationReasons

@StabilityInferred(parameters = 0)
class CancellationReasonComponent(
    private val input: OrderIdentity
) : ViewLifecycleAdapter() {

    lateinit var chanModel: ChanViewAction<CancellationViewModel>
    lateinit var chanReasons: ChanViewAction<CancellationReasons>
    lateinit var chanOut: ChanViewAction<Any>
    lateinit var childComment: ChildComponent<Any?>
    lateinit var asyncPostCancellationReason: ExecutableAction<PostCancellationReason.Input, Unit>
    /**
     * Holds the reason waiting for a comment between its selection and onCommentOut. Nothing here
     * clears it, so a later comment output posts the last reason that needed clarification.
     */
    private var _reasonToClarify: CancellationReason? = null

    override fun onAttached() {
        super.onAttached()
        // The reasons are copied only here, so later changes in chanReasons reach the model only
        // on the next attach.
        chanModel.update {
            it.copy(
                reasons = chanReasons.value.reasons
            )
        }
    }

    fun onViewAction(a: CancellationReasonAction) {
        when(a) {
            ReasonAction.Close ->
                chanOut.update {
                    OrderNone.INSTANCE
                }

            is CancellationReasonSelected -> {
                // A reason that needs clarification is never written to selectedReason, so Confirm
                // cannot post it. It goes out only through onCommentOut, with its comment.
                if (a.reason.needToClarify) {
                    _reasonToClarify = a.reason
                    // Binds a comment field with a 200-character, four-line limit that may not be
                    // left empty.
                    childComment.bind(
                        UpdateTextFieldInput(
                            title = StringArgs(
                                R.string.ui_cancel_reason_title,
                            ),
                            field = TextInputField(maxLength = 200, lines = 4),
                            fieldHint = StringArgs(R.string.ui_cancel_reason_commentPlaceholder),
                            canBeEmpty = false,
                            fieldAlign = Alignment.TopCenter
                        )
                    )
                } else {
                    chanModel.update {
                        it.copy(selectedReason = a.reason)
                    }
                }
            }

            ReasonAction.Confirm -> {
                // If no reason is selected, Confirm does nothing. When one is selected, it is
                // posted with a null comment.
                chanModel.value.selectedReason?.let { reason ->
                    // The request result is not awaited
                    asyncPostCancellationReason.execute(
                        PostCancellationReason.Input(reason, null, input.orderId)
                    ) { _, _ -> }
                    chanOut.update {
                        it
                    }
                }
            }
        }

    }

    fun onCommentOut(out: FieldUpdateOut) {
        // The comment child is unbound first, so the input closes even when nothing is posted.
        // Nothing is posted if the updated field is not a TextInputField or no reason is waiting.
        childComment.unbind()
        (out.updatedField as? TextInputField)?.let { field ->
            _reasonToClarify?.let { reason ->
                asyncPostCancellationReason.execute(
                    PostCancellationReason.Input(
                        reason, field.value, input.orderId
                    )
                ) { _, _ -> }
                chanOut.update {
                    it
                }
            }
        }
    }
}
