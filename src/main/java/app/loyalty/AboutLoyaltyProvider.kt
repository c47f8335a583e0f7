/*
 * Builds the about-loyalty screen: createComponent makes the program component and binds its
 * output, deep-link and web-view channels, registerDefaults seeds the view-action channel with
 * BackAction, and createView builds an AboutLoyaltyView whose actions reach the component's
 * onViewAction. createView expects the adapter made by createComponent; any other type fails the
 * cast.
 */
package app.loyalty

import aboutui.BackAction
import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.components.menu.loyalty.about.AboutLoyaltyProgramComponent

class AboutLoyaltyProvider(
    key: KClass<*>
) : ViewFactory<Any>(key) {

    companion object {

        val viewActionKey = AboutLoyaltyProvider::class.java.name + "_view_action"

        val outKey = AboutLoyaltyProvider::class.java.name + "_out"
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {

        return AboutLoyaltyProgramComponent().also {

            it.chanOut = scope.bindChannel(outKey, null);

            // The deep-link and web-view channels use fixed shared keys rather than this
            // provider's class-based keys.
            it.chanDeepLink = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_deeplink", null);

            it.chanWebView = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_app_webview", null);
        };
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {

        provider.defineChannel(BackAction, viewActionKey);
    }

    override fun createView(
        scope: StateNode,
        lifecycleAdapter: ViewLifecycleAdapter,
        context: Context
    ): View {

        val component = lifecycleAdapter as AboutLoyaltyProgramComponent

        val view = AboutLoyaltyView(context)

        view.chanViewAction = scope.bindChannel(viewActionKey, component::onViewAction);

        return view;
    }
}
