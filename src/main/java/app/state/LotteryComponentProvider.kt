/*
 * Builds a lottery component and its view inside a state scope. createComponent wires the
 * component's output and city channels, and registerDefaults seeds the result channel with
 * IdleState.instance. inflateView inflates the lottery layout and binds that same result channel
 * to a handler that forwards into the component. Default and binding must share RESULT_KEY to meet
 * on one channel.
 */
package app.state

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.promo.lottery.LotteryComponent
import ua.com.soltetec.components.promo.lottery.LotteryView

class LotteryComponentProvider constructor(layoutClass: KClass<*>) : InflatingViewFactory<Unit>(layoutClass) {
    companion object {
        /**
         * Keys are the provider's full class name plus a suffix, e.g.
         * app.state.LotteryComponentProvider_result, so they stay distinct from keys built from
         * other class names.
         */
        @JvmField
        val RESULT_KEY: String = LotteryComponentProvider::class.java.name + "_result"
        @JvmField
        val OUT_KEY: String = LotteryComponentProvider::class.java.name + "_out"
    }

    override fun createComponent(scope: StateNode, input: Unit): ViewLifecycleAdapter {
        val cmp = LotteryComponent()
        cmp.chanOut = scope.bindChannel(OUT_KEY, null)
        cmp.chanCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        return cmp
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(IdleState.instance, RESULT_KEY)
    }

    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.component_lottery, container, false) as LotteryView
        (component as? LotteryComponent)?.let {
            view.chanViewResult = scope.bindChannel(RESULT_KEY, LotteryViewResultHandler(it))
        }
        return view
    }
}
