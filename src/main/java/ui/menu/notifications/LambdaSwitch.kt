/*
 * Maps a value to another value, chosen by kind. ViewModel and ViewModel2 kinds return a copy of
 * the input with the loading flag set. The other kinds ignore or only cast the input and return a
 * fixed action, choice or toast.
 */
package ui.menu.notifications

import settingstheme.ThemeViewActions
import app.helpdesk.chat.HelpdeskChatOut
import chat.ViewActionState
import app.helpdesk.chat.ViewModel2
import app.ui.support.SupportChoice
import ua.com.soltetec.client.R
import ua.com.soltetec.models.ToastModel

/** Mapping lambdas of several screens, selected by [kind]. */
class LambdaSwitch(private val kind: Int) : Function1<Any?, Any?> {

    /**
     * Unknown kinds, including negatives, fall through to SupportChoice.MAIL. A value of the wrong
     * type, or null where a non-null cast applies, throws.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> (value as ViewModel).copy(loading = false)
        0 -> (value as ViewModel).copy(loading = true)

        7 -> value as HelpdeskChatOut
        // Kinds 10 and 11 also set isNewSending. The other ViewModel2 kinds change only loading.
        10 -> (value as ViewModel2).copy(loading = true, isNewSending = true)
        11 -> (value as ViewModel2).copy(loading = true, isNewSending = true)
        12 -> (value as ViewModel2).copy(loading = true)
        13 -> (value as ViewModel2).copy(loading = true)
        14 -> (value as ViewModel2).copy(loading = false)
        15 -> (value as ViewModel2).copy(loading = true)
        16 -> (value as ViewModel2).copy(loading = false)
        17 -> (value as ViewModel2).copy(loading = true)
        18 -> (value as ViewModel2).copy(loading = false)
        19 -> (value as ViewModel2).copy(loading = false)
        20 -> (value as ViewModel2).copy(loading = false)
        21 -> (value as ViewModel2).copy(loading = false)
        // The input must be a ToastModel, but it is discarded in favour of a new toast built from
        // the check-internet string.
        9 -> { value as ToastModel; ToastModel.create(R.string.ui_order_checkInternet) }

        22 -> ViewActionState.None
        23 -> ViewActionState.None
        24 -> ViewActionState.LoadHistory
        25 -> value as Unit
        26 -> SupportChoice.CHAT
        27 -> SupportChoice.CALL
        28 -> SupportChoice.BACK

        2 -> ThemeViewActions.BACK

        3 -> ThemeViewActions.SELECT_LIGHT
        4 -> ThemeViewActions.SELECT_SYSTEM
        5 -> ThemeViewActions.SELECT_DARK

        // This gives the same result as kind 2.
        6 -> ThemeViewActions.BACK

        else -> SupportChoice.MAIL
    }
}
