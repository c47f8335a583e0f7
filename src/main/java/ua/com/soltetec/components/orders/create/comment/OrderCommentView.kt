/*
 * A full-screen comment editor that shows an OrderCommentModel and reports user actions as
 * OrderCommentViewResult values into chanViewResult. Listeners set up in onFinishInflate emit a
 * typed action for each user edit and a confirm action from the save button, and onBack emits a
 * back action carrying the current text. updateFromModel compares the new model with the previous
 * one and changes focus, comment text and the history list only where they differ. isSettingText
 * is raised around programmatic edits so that they are not reported as typing.
 */
package ua.com.soltetec.components.orders.create.comment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsTracker
import com.chauthai.swipereveallayout.SwipeRevealLayout
import comments.BackAction
import comments.CommentAction
import comments.CommentTypedAction
import comments.CommentsEntryType
import comments.DeleteCommentAction
import comments.OrderCommentModel
import comments.OrderCommentViewResult
import app.binding.OrderCommentBinding
import app.order.payment.ViewBindingFactory
import display.StatusBarUtils
import flow.AppFlowView
import app.storage2.AppUtils.getNavigationBarHeight
import app.mvi.CallTimer
import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChannel
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils

class OrderCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    /**
     * Must be set before any listener or onBack fires, and be a Channel2, because every emit casts
     * it.
     */
    lateinit var chanViewResult: ChanViewAction<OrderCommentViewResult>
    lateinit var timer: CallTimer

    /**
     * Built on first access and then reused; the factory result is cast, so any other binding type
     * throws ClassCastException.
     */
    internal val binding by lazy { ViewBindingFactory(this, 20).invoke() as OrderCommentBinding }

    // true, пока текст комментария выставляется программно
    var isSettingText: Boolean = false
    val maxCommentSize = 500

    val isCancellable: Boolean
        get() = true

    override fun isBackEnabled() = true

    override fun isFullScreen() = true

    /**
     * The screen is full-screen, so the top inset equals the status bar height.
     */
    override fun topInset(context: Context): Int = StatusBarUtils.statusBarHeight(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val activity = ViewUtils.findActivity(this)
        // Bottom padding keeps content above the navigation bar; it is 0 when no activity is
        // found.
        setPadding(0, 0, 0, if (activity != null) getNavigationBarHeight(activity) else 0)
        setExpanded2(false, false)
        // On focus the cursor moves to the end of the existing text.
        binding.commentInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) (view as EditText).setSelection(view.length())
        }
        binding.porchInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) (view as EditText).setSelection(view.length())
        }
        // Any editor action on the porch field moves focus to the comment field, and returning
        // true consumes the action.
        binding.porchInput.setOnEditorActionListener { _, _, _ ->
            focusCommentField()
            true
        }
        binding.commentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Skips programmatic changes, so text set from the model or from a history tap
                // does not filter the history list.
                if (isSettingText) return
                (chanViewResult as StateChannel<OrderCommentViewResult>).update {
                    // A null Editable sends an empty query, which matches every history entry.
                    OrderCommentViewResult(CommentTypedAction(s?.toString() ?: ""))
                }
            }
        })
        binding.saveButton.setOnClickListener {
            (chanViewResult as StateChannel<OrderCommentViewResult>).update { commentSubmitAction(it) }
        }
        binding.porchContainer.setOnClickListener { focusNumberField() }
        // The bottom panel's height is 0 until it is laid out, so the padding is applied now only
        // if layout is valid and otherwise after the next layout. The padding keeps the last rows
        // from being hidden under the panel.
        if (isLaidOut && !isLayoutRequested) binding.scrollContent.updatePadding(bottom = binding.bottomPanel.height)
        else doOnLayout { binding.scrollContent.updatePadding(bottom = binding.bottomPanel.height) }
        binding.historyHeader.text.setText(R.string.ui_order_comment_recentComments)
    }

    /**
     * TextWatcher callbacks run synchronously inside setText, so the flag must be set before the
     * call and cleared after it.
     */
    private fun setCommentText(comment: String) {
        isSettingText = true
        binding.commentInput.setText(comment)
        binding.commentInput.setSelection(comment.length)
        isSettingText = false
    }

    private fun focusCommentField() {
        binding.commentInput.requestFocus()
    }

    private fun focusNumberField() {
        binding.porchInput.requestFocus()
    }

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onDestroy() = Unit

    override fun onCreate() = Unit

    /**
     * Returning true marks back as handled. The component's back branch then restores the values
     * the screen opened with.
     */
    override fun onBack(): Boolean {
        (chanViewResult as StateChannel<OrderCommentViewResult>).update {
            OrderCommentViewResult(BackAction(binding.commentInput.text?.toString() ?: ""))
        }
        return true
    }

    fun updateFromModel(model: OrderCommentModel, oldModel: OrderCommentModel) {
        // Focus requests are posted, so they run later on the view's message queue rather than
        // inside this update.
        if (model.editTarget != oldModel.editTarget) {
            when (model.editTarget) {
                CommentsEntryType.PORCH -> binding.porchInput.post { binding.porchInput.requestFocus() }
                CommentsEntryType.COMMENT -> binding.commentInput.post { binding.commentInput.requestFocus() }
                else -> Unit
            }
        }

        // Updating only on change keeps the cursor in place while the user types, since typing
        // does not alter model.comment.
        if (model.comment != oldModel.comment) {
            setCommentText(model.comment)
        }

        // Rewritten on every update whenever porch is non-null; null leaves the field's text
        // untouched.
        model.porch?.let { binding.porchInput.setText(it.toString()) }

        // Rows are rebuilt only when the list changes. An empty list hides the container but
        // leaves the old rows in it.
        if (model.commentsHistory != oldModel.commentsHistory) {
            if (model.commentsHistory.isNotEmpty()) {
                // Удаляем все вьюхи с истории комментариев
                if (binding.commentsHistoryList.childCount > 0) binding.commentsHistoryList.removeAllViews()
                // Объявляем инфлатор
                LayoutInflater.from(context)?.let { inflater ->
                    for (item in model.commentsHistory) {
                        val historyList = binding.commentsHistoryList
                        // Not attached to the parent here; valid rows are added explicitly below.
                        val commentInHistory = inflater.inflate(
                            R.layout.list_item_comment_in_comments_history,
                            binding.commentsHistoryList,
                            false
                        )
                        // missingId tracks the first required child not found, checking
                        // commentText, then the container, then the delete button. If all three
                        // exist the row is added and the loop continues; otherwise it falls
                        // through to an NPE naming that resource, and the rebuild stops partway.
                        var missingId = R.id.commentText
                        val commentText = ViewBindings.findChildViewById<AppCompatTextView>(commentInHistory, R.id.commentText)
                        if (commentText != null) {
                            missingId = R.id.idCommentItemContainer
                            val itemContainer = ViewBindings.findChildViewById<FrameLayout>(commentInHistory, R.id.idCommentItemContainer)
                            if (itemContainer != null) {
                                // The row root must be a SwipeRevealLayout, or this cast throws
                                // ClassCastException.
                                val swipeLayout = commentInHistory as SwipeRevealLayout
                                val deleteButton = ViewBindings.findChildViewById<FrameLayout>(commentInHistory, R.id.swipeDeleteButtonComment)
                                if (deleteButton != null) {
                                    commentText.text = item
                                    itemContainer.setOnClickListener {
                                        AnalyticsTracker.logEvent("comments_history_click", tag = "OrderCommentAnalytics")
                                        // Fills the field without emitting a typed action, so the
                                        // list is not filtered by the chosen entry.
                                        setCommentText(item)
                                    }
                                    deleteButton.setOnClickListener {
                                        (chanViewResult as StateChannel<OrderCommentViewResult>).update {
                                            // The row disappears only after the component updates
                                            // the model and this method rebuilds the list.
                                            OrderCommentViewResult(DeleteCommentAction(item))
                                        }
                                    }
                                    historyList.addView(swipeLayout)
                                    continue
                                }
                                missingId = R.id.swipeDeleteButtonComment
                            }
                        }
                        val resourceName = commentInHistory.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
                binding.commentsHistoryContainer.visibility = View.VISIBLE
            } else binding.commentsHistoryContainer.visibility = View.GONE
        }
    }

    /**
     * The previous result is ignored. An empty or non-numeric porch makes toInt throw
     * NumberFormatException, giving null: "7" gives 7, while "12a" and "" give null.
     */
    private fun commentSubmitAction(result: OrderCommentViewResult): OrderCommentViewResult {
        return OrderCommentViewResult(CommentAction(
            comment = binding.commentInput.text?.toString() ?: "",
            porchNumber = try { binding.porchInput.text?.toString()?.toInt() } catch (e: NumberFormatException) { null }
        ))
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
