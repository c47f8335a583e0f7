/*
 * Builds the amount-entry screen from an AmountInput and wires it through a StateNode scope.
 * Channels are found by three string keys from the companion. The component sends its results on
 * the out channel. View actions reach the component on the view-result channel, and models on the
 * model channel reach the view. inflateView expects the EnterAmountComponent made by
 * createComponent; any other adapter throws ClassCastException.
 */
package app.amount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.session2.StringRes2
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.amount.EnterAmountComponent
import ua.com.soltetec.components.common.amount.EnterAmountView

class EnterAmountFactory : InflatingViewFactory<Any>(EnterAmountView::class) {

	companion object {
		/**
		 * The keys start with this class's full name, which keeps them apart from channel keys of
		 * other factories in the same scope.
		 */
		val chanModelKey: String = EnterAmountFactory::class.java.name + "_chan_model"
		val chanViewResultKey: String = EnterAmountFactory::class.java.name + "_chan_view_result"
		val chanOutKey: String = EnterAmountFactory::class.java.name + "_chan_out"
	}

	/**
	 * The input must be an AmountInput, or the cast throws; the out channel is bound with a null
	 * callback.
	 */
	override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter =
		EnterAmountComponent(input as AmountInput).apply {
			chanOut = scope.bindChannel<Any>(chanOutKey, null)
		}

	/**
	 * Seeds the provider with an empty-input action and a placeholder model that has no amount, no
	 * decimals and both buttons enabled.
	 */
	override fun registerDefaults(provider: StateNode, scope: StateNode) {

		// The view-result channel starts from an empty input.
		provider.defineChannel<AmountViewAction>(OnInputAction(""), chanViewResultKey)

		// карта начального состояния
		provider.defineChannel(
			AmountViewModel(
				StringRes2(R.string.terms_tech_placeholder, listOf("")),
				null,
				null,
				isDecimal = false,
				decrementEnabled = true,
				incrementEnabled = true,
			),
			chanModelKey
		)
	}

	/**
	 * The layout root must be an EnterAmountView; adapter mode 0 sends view actions to the
	 * component, and mode 1 binds each model to the view.
	 */
	override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View =
		(inflater.inflate(R.layout.component_enter_amount, container, false) as EnterAmountView).also { view ->

			(component as EnterAmountComponent).run {

				// обработчики входящих событий для View
				view.chanViewAction = scope.bindChannel(chanViewResultKey, AmountCallbackAdapter(this, 0))

				// подписываем View на модель данных
				chanViewModel = scope.bindChannel<Any>(chanModelKey, AmountCallbackAdapter(view, 1))
			}
		}
}
