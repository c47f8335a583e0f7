/*
 * Hosts the animated alert inside an Android view. Subclasses supply AlertBody and onDismissed,
 * while show() and dismiss() flip a Compose-backed AlertState that the shared
 * AppComposeAlertCompanion animates. Scrim taps dismiss the alert only when dismissOutside is
 * true, and onDismissed runs after the dismissal animation ends.
 */
package app.compose.alert

import ua.com.soltetec.ui.compose.base.AlertState
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import app.util.AlertLayout

abstract class AppComposeAlertView(context: Context) : AbstractComposeView(context) {

    /**
     * Backed by Compose state, so show() and dismiss() recompose Content and start the matching
     * transition. It starts at Dismiss so that the first Show animates in.
     */
    private var currentState: AlertState by mutableStateOf(AlertState.Dismiss)
    var dismissOutside: Boolean by mutableStateOf(true)

    fun show() {
        currentState = AlertState.Show
    }

    fun dismiss() {
        currentState = AlertState.Dismiss
    }

    @Composable
    abstract fun AlertBody(modifier: Modifier)

    @Composable
    override fun Content() {
        AlertLayout(
            content = {
                Instance.ConfirmUpdatesAlertContent(
                    currentState = currentState,
                    // The fade-in ends too; only the end of a dismissal reports onDismissed.
                    onAnimationEnd = { if (currentState == AlertState.Dismiss) onDismissed() },
                    onClickOutside = {
                        if (dismissOutside) {
                            currentState = AlertState.Dismiss
                        }
                    },
                    alertContent = { AlertBody(Modifier) }
                )
            }
        )
        // Composing Content switches the state to Show, so attaching the view opens the alert
        // without a separate show() call.
        currentState = AlertState.Show
    }

    abstract fun onDismissed()

    companion object {

        // One renderer with no fields, shared by every alert view; each view keeps its own state.
        val Instance = AppComposeAlertCompanion()
    }
}
