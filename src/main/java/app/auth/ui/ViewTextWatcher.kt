/*
 * Reacts to text edits in one of several views, and [kind] decides which view it is. Each branch
 * casts the view to its expected type, so pairing a kind with the wrong view throws
 * ClassCastException. Kinds 0 to 3 act only in onTextChanged, kinds 4 to 6 act only in
 * afterTextChanged, and kind 7 acts in both. Any other kind clears the code layout's place view
 * after each change.
 */
package app.auth.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.ComponentActionAdapter
import app.image.DispatchAction
import cities.SearchQueryMapper
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsView
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramView
import ua.com.soltetec.components.auth.info.name.RequestNameView
import ua.com.soltetec.components.common.amount.EnterAmountView
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorView
import ua.com.soltetec.components.menu.support.HelpdeskChatView
import ua.com.soltetec.components.orders.create.comment.OrderCommentView
import ua.com.soltetec.components.search.PlaceSearchView
import ua.com.soltetec.models.ConfirmationCode
import ua.com.soltetec.ui.kit.AppCodeEditTextLayout

/**
 * Text watcher shared by several views; [kind] selects which view [view] is and how it reacts.
 */
class ViewTextWatcher(
    private val view: ViewGroup,
    private val kind: Int
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0, 1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> {
                // The editable is asserted non-null, wrapped in SearchQueryMapper with mode 0, and
                // handed to the channel's update.
                val actionFlow = (view as CitySelectorView).chanSearchQuery
                actionFlow.update(SearchQueryMapper(editable!!, 0))
            }
            5 -> {
                // A null editable becomes an empty string, and whitespace-only text trims to
                // empty. For example, "  " disables the send button.
                val text = editable?.toString()?.trim().orEmpty()
                (view as HelpdeskChatView).binding.btnSend.isEnabled = !text.isEmpty()
            }
            6 -> {
                val commentView = (view as OrderCommentView)
                // While isSettingText is true, no DispatchAction is scheduled. The counter below
                // still updates.
                if (!commentView.isSettingText) {
                    commentView.timer
                        .startCallback(200L, DispatchAction(28, commentView, editable!!)::invoke)
                }

                // The counter shows the current length against the maximum. For example, 12
                // characters with a maximum of 500 gives "12/500".
                commentView.binding.counterTextView.text = "${editable!!.length}/${commentView.maxCommentSize}"
            }
            7 -> {
                val placeSearchView = (view as PlaceSearchView)
                if (!placeSearchView.isSettingText) {
                    // This is the same wrapper as kind 4 but with mode 2, and it is skipped while
                    // isSettingText is true.
                    placeSearchView.chanViewResult.update(SearchQueryMapper(editable!!, 2))
                }
            }
            else -> {
                ((view as AppCodeEditTextLayout)
                    .binding
                    .placeView as AppCompatTextView)
                    .text = ""
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // ignored
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                // The input is trimmed before it is wrapped, so " 1234 " becomes "1234". Mapper
                // kind 0 casts the current action to ConfirmAction and replaces it with
                // OnUpdateCode.
                val input = ConfirmationCode(sequence.toString().trim())
                (view as ConfirmPhoneBySmsView).chanViewAction.update(CodeToEventMapper(input, 0))
            }
            1 -> {
                // Mapper kind 1 casts the current action to UpdateCodeAction and replaces it with
                // a new one carrying this code.
                val input = ConfirmationCode(sequence.toString().trim())
                (view as ConfirmPhoneByTelegramView).chanViewAction.update(CodeToEventMapper(input, 1))
            }
            2 -> {
                view as RequestNameView

                // Any edit clears the previous error and helper text. Save stays enabled only
                // while the trimmed text is non-empty, and a null sequence counts as empty.
                view.binding.tilName.error = ""
                view.binding.tilName.helperText = ""
                view.binding.btnSave.isEnabled = !sequence?.trim().isNullOrEmpty()
            }
            3 -> {
                val actionFlow = (view as EnterAmountView).chanViewAction
                // The raw sequence is passed untrimmed, wrapped in ComponentActionAdapter with
                // mode 1.
                actionFlow.update(ComponentActionAdapter(sequence, 1))
            }
            4, 6 -> Unit
            7 -> {
                // An empty query shows voice search and hides clear; any text swaps them.
                if (sequence!!.isEmpty()) {
                    (view as PlaceSearchView).binding.searchContainer.visibility = View.VISIBLE
                    (view as PlaceSearchView).binding.closeButton.visibility = View.GONE
                } else {
                    (view as PlaceSearchView).binding.searchContainer.visibility = View.GONE
                    (view as PlaceSearchView).binding.closeButton.visibility = View.VISIBLE
                }
            }
            else -> Unit
        }
    }
}
