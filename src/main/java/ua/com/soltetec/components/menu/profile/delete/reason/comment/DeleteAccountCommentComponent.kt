/*
 * Holds the free-text comment for account deletion. Each Comment action stores its text in the
 * view model, and ContentState emits that stored text through chanOut. EmptyState or back emits a
 * null comment instead.
 */
package ua.com.soltetec.components.menu.profile.delete.reason.comment

import app.mvi.ChanViewAction as Channel
import app.mvi.ViewLifecycleAdapter
import compose.Comment
import compose.CommentOutput
import compose.ViewModel
import compose.ContentState
import compose.EmptyState
import compose.ViewAction

class DeleteAccountCommentComponent : ViewLifecycleAdapter() {

    lateinit var chanViewModel: Channel<ViewModel>

    lateinit var chanOut: Channel<CommentOutput>

    override fun onBack(): Boolean {
        // A null comment tells the receiver that no text was given; true marks the back press as
        // handled.
        chanOut.update { CommentOutput(null) }
        return true
    }

    fun onViewAction(action: ViewAction) {
        when (action) {
            is Comment -> {
                // Only stores the text; nothing is emitted until ContentState arrives.
                chanViewModel.update { it.copy(comment = action.comment) }
            }
            is EmptyState -> onBack()
            is ContentState -> {
                // Emits the latest text stored by Comment.
                chanOut.update { CommentOutput(chanViewModel.value.comment) }
            }
        }
    }

    companion object {
        /** The typed comment as the output, as [app.privitro.ReasonActionLambda] maps it. */
        @JvmStatic
        fun withViewModelComment(component: DeleteAccountCommentComponent, out: CommentOutput): CommentOutput =
            CommentOutput(component.chanViewModel.value.comment)
    }
}
