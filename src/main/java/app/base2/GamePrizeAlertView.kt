/*
 * Shows the prize content as an alert that cannot be closed by tapping outside, and reports
 * dismissal by pushing BackMarker into the view action channel.
 */
package app.base2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.work.impl.ViewActionFunction
import app.compose.alert.AppComposeAlertView
import app.mvi.ChanViewAction

class GamePrizeAlertView(context: Context) : AppComposeAlertView(context) {

  /**
   * Must be set before the alert is dismissed, as the factory does in createView.
   */
  lateinit var chanViewAction: ChanViewAction<Any>

  init {
    dismissOutside = false
  }

  @Suppress("UNCHECKED_CAST")
  @Composable
  override fun AlertBody(modifier: Modifier) {
    content.Content(
      onDismiss = remember(this) { ViewActionFunction(this, 22) as () -> Unit }
    )
  }

  override fun onDismissed() {
    chanViewAction.update { BackMarker }
  }

  companion object {
    @JvmField
    val content = GamePrizeAlertContent()
  }
}
