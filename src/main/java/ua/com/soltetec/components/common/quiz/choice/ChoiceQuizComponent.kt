/*
 * Shows a single-choice quiz and reports one QuizOutput on chanOut. On attach, the input texts go
 * into the view model. Selecting an item stores its index, and if the item takes a comment, a
 * comment child is bound with the quiz title and the item title as hint. The output is empty on
 * back, holds index and comment once a comment is entered, and holds the index alone on
 * NoSelection. A dismissed comment clears the selection and keeps the quiz open.
 */
package ua.com.soltetec.components.common.quiz.choice

import app.quiz.choice.ChoiceItem
import app.quiz.choice.ChoiceViewModel
import app.quiz.choice.ComposeState
import app.quiz.choice.DefaultSelection
import app.quiz.choice.NoSelection
import choice.QuizInput
import app.quiz.choice.QuizOutput
import app.quiz.choice.SelectItem
import app.comment.quiz.QuizInput as CommentInput
import app.comment.quiz.QuizOutput as CommentOutput
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ViewLifecycleAdapter

class ChoiceQuizComponent(private val input: QuizInput) : ViewLifecycleAdapter() {
    /**
     * resetViewModel clears the selection as onCommentOut does, and toBackAction ignores its
     * argument and returns the empty output that onBack sends.
     */
    companion object {
        /** The choice without a selected item. */
        @JvmStatic
        fun resetViewModel(viewModel: ChoiceViewModel): ChoiceViewModel = viewModel.copy(selectedItemIndex = null)

        /** Leaving the quiz gives an empty output. */
        @JvmStatic
        fun toBackAction(output: QuizOutput): QuizOutput = QuizOutput()
    }


    lateinit var chanOut: ChanViewAction<QuizOutput>

    lateinit var chanViewModel: ChanViewAction<ChoiceViewModel>

    lateinit var childComment: ChildComponent<Any?>

    override fun onAttached() {
        super.onAttached()
        // Only title, description and items are replaced; other view model fields, such as the
        // selected index, are kept.
        chanViewModel.update { viewModel ->
            val title = input.title.toImmutable()
            val description = input.description?.toImmutable()
            val items = input.items.map { item -> ChoiceItem(item.title.toImmutable(), item.isCommentAvailable) }
            viewModel.copy(title = title, description = description, items = items)
        }
    }

    override fun onBack(): Boolean {
        // An empty output has a null index, which the quiz manager logs as "closed".
        chanOut.update { QuizOutput() }
        return true
    }

    fun onCommentOut(out: CommentOutput) {
        childComment.unbind()
        // A non-null comment completes the quiz with the index stored by select.
        if (out.comment != null) {
            chanOut.update {
                QuizOutput(selectedItemIndex = chanViewModel.value.selectedItemIndex, comment = out.comment)
            }
        } else {
            // Comment dismissed: drop the selection
            chanViewModel.update { it.copy(selectedItemIndex = null) }
        }
    }

    /**
     * NoSelection sends the stored index with no comment, which is null if nothing was picked.
     * DefaultSelection acts as back.
     */
    fun onViewAction(action: ComposeState) {
        when (action) {
            is SelectItem -> select(action.itemIndex)

            is NoSelection -> chanOut.update { QuizOutput(selectedItemIndex = chanViewModel.value.selectedItemIndex) }

            is DefaultSelection -> onBack()
        }
    }

    private fun select(selectedItemIndex: Int) {
        chanViewModel.update {
            // The index is stored before the comment child is bound, so onCommentOut can read it
            // back from chanViewModel.
            it.copy(selectedItemIndex = selectedItemIndex)
        }
        // The index must be within input.items. An item without a comment keeps its selection
        // until a NoSelection action sends it.
        val item = input.items[selectedItemIndex]
        if (item.isCommentAvailable) {
            val commentInput = CommentInput(
                title = input.title,
                hint = item.title,
            )
            childComment.bind(commentInput)
        }
    }
}
