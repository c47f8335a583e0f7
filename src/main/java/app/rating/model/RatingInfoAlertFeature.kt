/*
 * Builds the rating info alert's component and dialog and connects them through named channels of
 * the StateNode scope. createComponent casts the input to RatingInput and binds the component's
 * output channel, and registerDefaults seeds the action and view-model channels. createView then
 * links them both ways: actions go to the component's onViewAction and view models go to the
 * dialog's bindViewModel.
 */
package app.rating.model

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.components.menu.profile.rating.RatingInfoAlertComponent

class RatingInfoAlertFeature(kc: KClass<*>) : ViewFactory<Any>(kc) {

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        val ratingInput = input as RatingInput
        val component = RatingInfoAlertComponent(ratingInput)
        component.chanOut = scope.bindChannel("RatingInfoAlert_Out", null)
        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(OnCancel.INSTANCE, "RatingInfoAlert_ViewActions")
        provider.defineChannel(RatingViewModel(), "RatingInfoAlert_ViewModel")
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        // createView expects the component made by createComponent; any other type fails this
        // cast.
        val alert = component as RatingInfoAlertComponent
        val dialog = RatingInfoAlertDialog(context)
        dialog.chanViewAction = scope.bindChannel("RatingInfoAlert_ViewActions", RatingInfoFunctionRef(alert, 0))
        alert.chanViewModel = scope.bindChannel("RatingInfoAlert_ViewModel", RatingInfoFunctionRef(dialog, 1))
        return dialog
    }
}
