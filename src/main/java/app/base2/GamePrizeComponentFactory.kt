/*
 * Builds the game prize screen: it defines a view action channel, creates the component with its
 * output channel, then creates the alert view whose actions feed the component's onViewAction.
 */
package app.base2

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.components.common.game.prize.GamePrizeComponent

class GamePrizeComponentFactory(kc: KClass<*>) : ViewFactory<Unit>(kc) {

  companion object {
    /**
     * Keys are the class name plus a suffix, for example
     * app.base2.GamePrizeComponentFactory_view_action.
     */
    @JvmField
    val VIEW_ACTION_KEY: String =
      GamePrizeComponentFactory::class.java.name + "_view_action"
    @JvmField
    val OUT_KEY: String =
      GamePrizeComponentFactory::class.java.name + "_out"
  }

  override fun registerDefaults(provider: StateNode, scope: StateNode) {
    provider.defineChannel<Any>(BackMarker, VIEW_ACTION_KEY)
  }

  override fun createComponent(scope: StateNode, input: Unit): ViewLifecycleAdapter {
    val component = GamePrizeComponent()
    component.chanOut =
      scope.bindChannel(OUT_KEY, null)
    return component
  }

  override fun createView(
    scope: StateNode,
    component: ViewLifecycleAdapter,
    context: Context
  ): View {
    // The cast holds only for components made by createComponent above.
    val glc = component as GamePrizeComponent
    return GamePrizeAlertView(context).apply {
      this.chanViewAction =
        scope.bindChannel(VIEW_ACTION_KEY, glc::onViewAction)
    }
  }

}
