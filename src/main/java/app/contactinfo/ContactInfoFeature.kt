/*
 * Builds the contact-info screen on the StateNode framework. It registers default channel values
 * and creates a ContactInfoComponent bound to the contact-info, history, toast, city-list and
 * output channels. It then inflates ContactInfoView and links it to that component. View results
 * go through chanViewResultKey into onViewResult, and the component's model channel pushes
 * ViewModel values into view.updateView. An activity result with request code 1 and RESULT_OK is
 * read through the content resolver and pushed into the same view-result channel.
 */
package app.contactinfo

import android.app.Activity
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core3.ActionKeys
import app.core3.ActivityResult2
import app.mvi.InflatingViewFactory
import app.mvi.Channel2 as StateChannel
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.orders.OrdersManagerBuilder
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoComponent
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView

class ContactInfoFeature(kClass: KClass<*>) : InflatingViewFactory<Any>(kClass) {

    companion object {
        /**
         * Each key is prefixed with the class name, so these channel names differ from other
         * features' keys.
         */
        val chanOutKey = ContactInfoFeature::class.java.name + "_chan_out"
        val chanViewResultKey = ContactInfoFeature::class.java.name + "_chan_view_result"
        val chanViewModelKey = ContactInfoFeature::class.java.name + "_chan_view_model"
        @JvmField val chanContactsHistoryKey = ContactInfoFeature::class.java.name + "_chan_contacts_history"
    }

    /**
     * The defaults are a blank ViewModel and an OnBackAction with empty name and comment.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(ViewModel(), chanViewModelKey)
        provider.defineChannel(OnBackAction("", ""), chanViewResultKey)
    }

    /**
     * The input must be a BackClickListener, otherwise the cast throws.
     */
    override fun createComponent(node: StateNode, input: Any): ViewLifecycleAdapter {
        return ContactInfoComponent((input as BackClickListener)).also {
            it.chanContactInfo = node.bindChannel(OrdersManagerBuilder.CONTACT_INFO_KEY, null)
            it.chanHistory = node.bindChannel(chanContactsHistoryKey, null)
            it.chanToast = node.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
            it.chanCityList = node.bindChannel(ActionKeys.CITY_LIST, null)
            it.chanOut = node.bindChannel(chanOutKey, null)
        }
    }

    override fun inflateView(
            node: StateNode, adapter: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup
    ): View {
        // The layout root must be a ContactInfoView. If the adapter is not a ContactInfoComponent,
        // the view is returned with no channels bound.
        return inflater.inflate(R.layout.component_contact_info, container, false).also { it ->
            val view = it as ContactInfoView
            (adapter as? ContactInfoComponent)?.also {
                view.chanViewResult = node.bindChannel(chanViewResultKey, it::onViewResult)
                it.chanModel = node.observeChannel(chanViewModelKey, view::updateView)
                node.bindChannel("STATIC_PREFIX_ROOT_BUILDER_onActivityResult", fun(result: ActivityResult2) {
                    if (result.requestCode == 1 && result.resultCode == Activity.RESULT_OK) {
                        try {
                            var number = ""
                            var name = ""
                            result.data?.data?.also {
                                // Reads only the first row of the returned URI. An empty cursor or
                                // a missing column makes getString throw, and the catch below logs
                                // that.
                                view.context.contentResolver.query(it, null, null, null, null)?.use {
                                    it.moveToFirst()
                                    val numberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                    val nameIndex = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                                    number = it.getString(numberIndex)
                                    name = it.getString(nameIndex)
                                }
                                // A result is pushed only when both name and number are non-empty.
                                // Kind 0 makes ResultMapper produce a SelectContactAction.
                                if (name.isNotEmpty() && number.isNotEmpty()) {
                                    (view.chanViewResult as StateChannel<Any>).update(
                                            ResultMapper(name, number, 0)
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        }
    }

}
