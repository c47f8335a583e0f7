/*
 * Dispatches untyped channel callbacks by index. Index 0 passes country output to the component
 * and index 1 passes view actions to it. Any other index handles activity results on the view.
 * That handler reads a picked contact's phone and name through the content resolver. When both are
 * non-empty, it updates the view's action channel with a FromContactsAction, and IxdaLinBuilder
 * routes that channel to index 1, so the contact reaches the component.
 */
package ixdalin

import android.app.Activity
import app.mvi.Channel2 as ActionChannel
import app.ui.events.CountriesOutput
import kotlin.jvm.internal.Ref
import app.core3.ActivityResult2
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinComponent
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView

/**
 * Indices 0 and 1 need an IxdaLinComponent receiver; any other index needs an
 * IxdaLinView.
 */
internal class IxdaLinFunction(private val receiver: Any, val index: Int) :
    (Any?) -> Any? {
    private fun invoke0(component: Any?): Any? {
        receiver as IxdaLinComponent


        receiver.onSelectedCountriesOut(component as CountriesOutput)
        return Unit
    }

    private fun invoke1(component: Any?): Any? {
        receiver as IxdaLinComponent


        component as ViewAction
        receiver.onViewAction(component)
        return Unit
    }

    /**
     * Any index other than 0 or 1, including a negative one, goes to invoke2.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> invoke0(p1)
            1 -> invoke1(p1)
            else -> invoke2(p1)
        }
    }

    private fun invoke2(component: Any?): Any? {
        receiver as IxdaLinView


        component as ActivityResult2

        // A contact was picked: read its phone number and display name
        if (component.requestCode == 1 && component.resultCode == Activity.RESULT_OK) {
            try {
                // Both holders start empty, so a missing intent or cursor leaves the non-empty
                // check below false.
                val phone = Ref.ObjectRef<String>()
                phone.element = ""
                val name = Ref.ObjectRef<String>()
                name.element = ""
                val data = component.data?.data
                if (data != null) {
                    val cursor = receiver.context.contentResolver.query(data, null, null, null, null)
                    if (cursor != null) {
                        try {
                            cursor.moveToFirst()
                            // Columns are looked up by name; a column the cursor lacks gives -1,
                            // and the getString call then throws and is caught below.
                            val phoneIndex = cursor.getColumnIndex("data1")
                            val nameIndex = cursor.getColumnIndex("display_name")
                            phone.element = cursor.getString(phoneIndex)
                            name.element = cursor.getString(nameIndex)
                        } finally {
                            // The finally block closes the cursor even when reading a column
                            // throws.
                            cursor.close()
                        }
                    }
                    if (name.element.isNotEmpty() && phone.element.isNotEmpty()) {
                        (receiver.chanViewAction as ActionChannel).update { FromContactsAction(name.element, phone.element) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Unit
    }
}
