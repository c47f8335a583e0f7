/*
 * Drives the order comment screen's state by turning view results into updates of three state
 * channels: the screen model, the saved comment history and the screen's output. onAttached builds
 * the model from the constructor input plus whatever the history channel holds at that moment, so
 * that channel needs its value before attach. onViewResult picks a branch by action type. Confirm
 * and back both record a comment in history before setting the output, typing narrows the shown
 * list, and delete changes history first and the model second. Every channel access casts to
 * Channel2, so all three must be assigned and be Channel2 instances.
 */
package ua.com.soltetec.components.orders.create.comment

import comments.BackAction
import comments.CommentAction
import comments.CommentOutput
import comments.CommentTypedAction
import comments.DeleteCommentAction
import comments.OrderCommentInput
import comments.OrderCommentModel
import comments.OrderCommentViewResult
import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.models.order.CommentsHistory

class OrderCommentComponent(private val input: OrderCommentInput) : ViewLifecycleAdapter() {

    /**
     * All three must be assigned before onAttached or onViewResult runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanModel: ChanViewAction<OrderCommentModel>
    lateinit var chanCommentsHistory: ChanViewAction<CommentsHistory>
    lateinit var chanOut: ChanViewAction<CommentOutput>

    /**
     * The update lambda ignores the current model and replaces it with a fresh one built from
     * input.
     */
    override fun onAttached() {
        super.onAttached()

        (chanModel as StateChannel<OrderCommentModel>).update { it.buildModelFromInput() }
    }

    /**
     * Each helper casts result.action to the type its branch matched, so calling one from another
     * branch throws ClassCastException. Back stores the untrimmed text in history, but the output
     * still gets the values the screen opened with.
     */
    fun onViewResult(result: OrderCommentViewResult) {
        when (result.action) {
            is CommentAction -> { // При подтверждении вернуть все введенные данные
                (chanCommentsHistory as StateChannel<CommentsHistory>).update { it.addTrimmedCommentToHistory(result) }
                (chanOut as StateChannel<CommentOutput>).update { result.applyTrimmedComment() }
            }
            is BackAction -> { // При нажатии на "стрелочку назад" вернуть данные, с которыми экран был открыт
                (chanCommentsHistory as StateChannel<CommentsHistory>).update { it.addCommentToHistory(result) }
                (chanOut as StateChannel<CommentOutput>).update { it.applyInputComment() }
            }
            is CommentTypedAction -> (chanModel as StateChannel<OrderCommentModel>).update { it.filterCommentsByQuery(result) }
            is DeleteCommentAction -> {
                (chanCommentsHistory as StateChannel<CommentsHistory>).update { it.deleteCommentFromHistory(result) }
                (chanModel as StateChannel<OrderCommentModel>).update { it.removeCommentFromModel(result) }
            }
        }
    }

    private fun OrderCommentModel.removeCommentFromModel(result: OrderCommentViewResult): OrderCommentModel {
        // Drops every entry equal to the deleted text, so duplicates go too: ["a", "b", "a"] minus
        // "a" leaves ["b"].
        val updatedCommentsHistory = commentsHistory.filterNot { it == (result.action as DeleteCommentAction).comment }
        return OrderCommentModel.withCommentsHistory(this, ArrayList(updatedCommentsHistory))
    }

    private fun CommentsHistory.deleteCommentFromHistory(result: OrderCommentViewResult): CommentsHistory {
        return deleteCommentInCopy((result.action as DeleteCommentAction).comment)
    }

    /**
     * Filters the full list from the history channel, not the model's current list, so widening or
     * clearing the query brings entries back. String.contains is case-sensitive: "Door 2" matches
     * "Door" but not "door", and empty text matches everything.
     */
    fun OrderCommentModel.filterCommentsByQuery(result: OrderCommentViewResult): OrderCommentModel {
        val updatedCommentsHistory = (chanCommentsHistory as StateChannel<CommentsHistory>).value.comments
            .filter { it.contains((result.action as CommentTypedAction).text) }
        return OrderCommentModel.withCommentsHistory(this, ArrayList(updatedCommentsHistory))
    }

    private fun CommentOutput.applyInputComment(): CommentOutput {
        // Keeps the other output fields and restores only the porch number and comment from input,
        // discarding edits.
        return copy(porchNumber = input.porchNumber, comment = input.comment)
    }

    private fun CommentsHistory.addCommentToHistory(result: OrderCommentViewResult): CommentsHistory {
        return addOrRearrangeToCopy((result.action as BackAction).comment)
    }

    private fun OrderCommentModel.buildModelFromInput(): OrderCommentModel {
        return OrderCommentModel(
            editTarget = input.editTarget,
            comment = input.comment,
            porch = input.porchNumber,
            commentsHistory = (chanCommentsHistory as StateChannel<CommentsHistory>).value.comments
        )
    }

    /**
     * Only the comment is trimmed; the porch number is passed on as is and may be null.
     */
    private fun OrderCommentViewResult.applyTrimmedComment(): CommentOutput {
        return CommentOutput(
            porchNumber = (action as CommentAction).porchNumber,
            comment = (action as CommentAction).comment.trim()
        )
    }

    private fun CommentsHistory.addTrimmedCommentToHistory(result: OrderCommentViewResult): CommentsHistory {
        return addOrRearrangeToCopy((result.action as CommentAction).comment.trim())
    }
}
