/*
 * Hosts the add-promo screen in an app-bar view. init sets the title, back listener, expanded bar
 * and bottom button, and renderContent draws the field. Every action, back included, is pushed
 * into chanViewAction. The owner then calls updateViewModel with new state, which recomposes both
 * parts.
 */
package addpromo

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.alert.AppBarComposeView
import app.mvi.ChanViewAction
import flow.AppFlowView
import ua.com.soltetec.client.R
import display.StatusBarUtils

class AddPromoView(context: Context) : AppBarComposeView(context), AppFlowView {
  /**
   * Compose state, so reassigning it in updateViewModel recomposes both the content and the bottom
   * button.
   */
  private var viewModel by mutableStateOf(AddPromoViewModel())

  override fun getStatusBarHeight(context: Context): Int {
    return StatusBarUtils.statusBarHeight(context)
  }

  @Composable
  override fun renderContent(modifier: Modifier) {
    lockAppBar()
    composables.AddPromoContent(modifier, viewModel, onBackAction)
  }

  override fun onDestroy() = Unit

  override fun onPause() = Unit

  override fun onCreate() = Unit

  override fun showsBackButton(): Boolean = true

  override fun onResume() = Unit

  fun showsProgressBar(): Boolean = true

  fun showsTopBar(): Boolean = true

  /**
   * Replaces the channel's value with the latest action; the previous value is ignored.
   */
  private val onBackAction: (AddPromoAction) -> Unit = { chanViewAction.update { _ -> it } }

  fun updateViewModel(viewModel: AddPromoViewModel) {
    setupProgressBar(viewModel.showProgress)
    this.viewModel = viewModel
  }

  /**
   * Returns true so the host treats back as handled; the actual navigation is left to whoever
   * reads the channel.
   */
  override fun onBack(): Boolean {
    onBackAction(BackAction.instance)
    return true
  }

  /**
   * Must be assigned before any action fires, or access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var chanViewAction: ChanViewAction<Any>

  companion object {
    private val composables = AddPromoComposables()
  }

  init {
    setTitle(context.getString(R.string.ui_payment_details_addPromocode))
    setBackBtnListener { onBackAction(BackAction.instance) }
    expandAppBar()

    setBottomContent {
      composables.AddPromoButton(modifier = it, viewModel, onViewAction = onBackAction)
    }

  }
}
