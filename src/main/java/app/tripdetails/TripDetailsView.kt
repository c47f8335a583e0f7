/*
 * Renders trip details from a TripDetailsViewModel inside an app-bar Compose view and sends user
 * actions out through a channel. Callers must set chanViewAction before any action can be sent,
 * then push state through bindViewModel. bindViewModel stores the model in Compose state so
 * renderContent recomposes. Actions from the options button, the content sections and the bottom
 * bar all go through onAction, and back presses go into the same channel.
 */
package app.tripdetails

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.ActionButton
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.mvi.Channel2
import display.StatusBarUtils
import ua.com.soltetec.client.R

@SuppressLint("ViewConstructor")
class TripDetailsView(context: Context) : AppBarComposeView(context), AppFlowView {

  /**
   * Must be assigned before the first button tap or back press, since onAction and onBack read it
   * without a check.
   */
  lateinit var chanViewAction: ChanViewAction<Any>

  /**
   * The lambda given to update ignores its input and returns the action, so each call pushes
   * exactly that action.
   */
  val onAction: (OrderAction) -> Unit = { action ->
    (chanViewAction as Channel2<Any>).update { action }
  }

  /**
   * Starts as the empty placeholder model, whose empty places list means nothing is drawn until a
   * real model is bound.
   */
  private var viewModel by mutableStateOf(TripDetailsViewModel())

  init {
    resetAppBar()
    setTitle(context.getString(R.string.ui_myTrips_details_title))
    setBackBtnListener { onBack() }
    // The options button opens the menu.
    showOptionButton(R.drawable.ic_more, "") { onAction(OpenMenuAction.INSTANCE) }
  }

  override fun showBackButton(): Boolean = true

  fun showTopBar(): Boolean = true

  fun showBottomBar(): Boolean = true

  override fun statusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

  override fun onCreate() {

  }

  @Composable
  override fun renderContent(modifier: Modifier) {
    // The error state replaces content and locks the app bar; the retry button reloads the order.
    if (viewModel.showError) {
      // The app bar is locked while the error is shown and unlocked again only once places are
      // present.
      lockAppBar()
      ActionButton(modifier) {
        onAction(RetryOrderLoadingAction.INSTANCE)
      }
    } else {
      // With no error and no places, neither content nor an app bar unlock happens.
      if (!viewModel.places.isNullOrEmpty()) {
        unlockAppBar()
        ContentContainer(modifier.fillMaxSize()) {
          TripDetailsSections.TripDetailsContent(viewModel, onAction)
        }
      }
    }
  }

  override fun onPause() {

  }

  override fun onResume() {

  }

  override fun onDestroy() {

  }

  /**
   * Back is reported as BackAction and always consumes the event.
   */
  override fun onBack(): Boolean {
    (chanViewAction as Channel2<Any>).update { BackAction.INSTANCE }
    return true
  }

  fun bindViewModel(viewModel: TripDetailsViewModel) {
    this.viewModel = viewModel
    // The loading flag is applied to the progress bar on every bind, whatever the other fields
    // hold.
    setupProgressBar(viewModel.loading)
    // The bottom buttons are set only when places exist, matching the content check in
    // renderContent.
    if (!viewModel.places.isNullOrEmpty()) {
      setBottomContent { modifier -> TripDetailsSections.BottomButtonsBar(modifier, viewModel, onAction) }
    }
  }

  companion object
}
