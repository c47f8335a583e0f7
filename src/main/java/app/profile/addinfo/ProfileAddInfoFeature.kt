/*
 * Wires the profile additional-info screen into the MVI framework. registerDefaults seeds four
 * channels with initial values. createComponent binds the component's output and view-model
 * channels, its wrapped set and delete executors, and its two child alerts. createView routes
 * view-model values to the view and hands the view its view-action channel. Component and view
 * talk only through channels named by the companion keys, so both sides must use the same key
 * strings.
 */
package app.profile.addinfo

import android.content.Context
import android.view.View
import app.datepicker.DatePickerOutput
import app.datepicker.DatePickerProvider
import app.dialog.SelectAlertOut
import app.dialog.SelectAlertRenderer
import app.dialog.SelectAlertView
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.api.account.settings.addinfo.DeleteProfileAddInfo
import ua.com.soltetec.api.account.settings.addinfo.SetProfileAddInfo
import ua.com.soltetec.components.common.alert.picker.date.AlertDatePickerView
import ua.com.soltetec.components.menu.profile.info.ProfileAddInfoComponent
import kotlin.reflect.KClass

class ProfileAddInfoFeature(viewClass: KClass<*>) : ViewFactory<Any>(viewClass) {

    companion object {
        /**
         * Each key is the fully qualified class name plus a suffix, so it differs from keys built
         * from other class names.
         */
        val viewModelKey = "${ProfileAddInfoFeature::class.java.name}_view_model"
        val viewActionKey = "${ProfileAddInfoFeature::class.java.name}_view_action"
        val outKey = "${ProfileAddInfoFeature::class.java.name}_out"
    }

    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context
    ): View {
        val addInfoComponent = component as ProfileAddInfoComponent
        return ProfileAddInfoView(context).apply {
            // Id 2 makes values published on the view-model channel reach bindViewModel on this
            // view.
            scope.bindChannel(viewModelKey, AddInfoCallback(this, 2))
            // Id 3 falls to the else branch of AddInfoCallback, so view actions from the view
            // reach the component's onViewAction.
            chanViewAction = scope.bindChannel(viewActionKey, AddInfoCallback(addInfoComponent, 3))
        }
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        return ProfileAddInfoComponent(input as ProfileAddInfoInput).apply {
            chanOut = scope.bindChannel(outKey, null)
            chanViewModel = scope.bindChannel(viewModelKey, null)
            asyncSetProfileAddInfo = scope.wrapExecutor(SetProfileAddInfo())
            asyncDeleteProfileAddInfo = scope.wrapExecutor(DeleteProfileAddInfo())
            childSelectAlert = scope.createBinder(SelectAlertRenderer(SelectAlertView::class))
            // Results from the child alerts come back on their renderers' out keys, and ids 0 and
            // 1 select onSelectAlertOut and onDatePickerAlertOut.
            scope.bindChannel(SelectAlertRenderer.outKey, AddInfoCallback(this, 0))
            childDatePickerAlert = scope.createBinder(DatePickerProvider(AlertDatePickerView::class))
            scope.bindChannel(DatePickerProvider.outKey, AddInfoCallback(this, 1))
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(BackAction.INSTANCE, viewActionKey)
        provider.defineChannel(ProfileAddInfoViewModel(), viewModelKey)
        // Both alert outputs start with null fields.
        provider.defineChannel(SelectAlertOut(null, null), SelectAlertRenderer.outKey)
        provider.defineChannel(
            DatePickerOutput(null), DatePickerProvider.outKey
        )
    }
}
