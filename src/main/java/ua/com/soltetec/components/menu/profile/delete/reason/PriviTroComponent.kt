/*
 * Runs the delete-account reason screen. On attach it loads every DeleteReason into the view model
 * and clears the selection. View actions then select a reason, go back, or emit the chosen reason
 * through chanOut. Picking Other binds the childComment binder; when that child reports back,
 * onCommentOut unbinds it and, if text was given, emits the reason together with the comment. The
 * three lateinit properties must be assigned before onAttached or any action, or Kotlin throws on
 * first access.
 */
package ua.com.soltetec.components.menu.profile.delete.reason

import app.privitro.DeleteAccountOut
import app.privitro.DeleteReason
import app.privitro.ComposeState
import app.privitro.ReasonViewModel
import app.privitro.SelectReasonAction
import app.privitro.StartedState
import app.privitro.StoppedState
import app.mvi.ChanViewAction as Channel
import app.mvi.ViewBinder
import app.mvi.ViewLifecycleAdapter
import compose.CommentOutput

class PriviTroComponent : ViewLifecycleAdapter() {

    lateinit var childComment: ViewBinder<Unit>

    lateinit var chanViewModel: Channel<ReasonViewModel>

    lateinit var chanOut: Channel<DeleteAccountOut>

    override fun onAttached() {
        super.onAttached()
        chanViewModel.update {
            val reasons = DeleteReason.values().toList()
            // Resetting selectedReason to null means every attach starts with nothing chosen, so
            // emitting a reason needs a later SelectReasonAction.
            it.copy(reasons = reasons, selectedReason = null)
        }
    }

    override fun onBack(): Boolean {
        // A no-argument DeleteAccountOut signals leaving without a reason; returning true reports
        // the back press as handled.
        chanOut.update { DeleteAccountOut() }
        return true
    }

    fun onCommentOut(out: CommentOutput) {
        childComment.unbind()
        // A null comment produces no output, but the child has already been unbound either way.
        out.comment?.let { comment ->
            chanOut.update { updateReasonState(this, comment, it) }
        }
    }

    fun onViewAction(action: ComposeState) {
        when (action) {
            is StartedState -> {
                onBack()
            }
            is SelectReasonAction -> {
                select(action.reason)
            }
            is StoppedState -> {
                chanOut.update {
                    // Precondition: a reason was selected earlier, otherwise the !! throws a
                    // NullPointerException.
                    val reason = chanViewModel.value.selectedReason!!.name
                    DeleteAccountOut(reason = reason)
                }
            }
        }
    }

    private fun select(reason: DeleteReason) {
        chanViewModel.update { it.copy(selectedReason = reason) }
        // The "Other" reason asks the user for a free-text comment
        if (reason == DeleteReason.Other) childComment.bind(Unit)
    }

    companion object {
        /** Channel transforms of [app.privitro.ReasonActionLambda]. */
        @JvmStatic
        fun withReasonName(component: PriviTroComponent, out: DeleteAccountOut): DeleteAccountOut =
            DeleteAccountOut(reason = component.chanViewModel.value.selectedReason!!.name)

        @JvmStatic
        fun withSelectedReason(reason: DeleteReason, viewModel: ReasonViewModel): ReasonViewModel =
            viewModel.copy(selectedReason = reason)
        /**
         * The output with the selected reason and [comment]. The comment child is bound only from
         * select(), after selectedReason is set, so the assertion holds here.
         */
        fun updateReasonState(component: PriviTroComponent, comment: String, out: DeleteAccountOut): DeleteAccountOut {
            val reason = component.chanViewModel.value.selectedReason!!.name
            return DeleteAccountOut(reason, comment)
        }
    }
}
