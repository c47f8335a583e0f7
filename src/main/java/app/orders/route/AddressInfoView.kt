/*
 * Builds a map info window that shows one formatted text. It inflates the estimate layout, looks
 * up the container and the address text view, and fills the text from the StringArgs. If either
 * child view is absent, it throws NullPointerException naming the first id that was not found.
 */
package app.orders.route

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.InfoViewBinding
import app.map3.MapContainerFactory
import app.session2.StringArgs
import ua.com.soltetec.client.R

class AddressInfoView(private val text: StringArgs) : MapContainerFactory {
    override fun createContainer(context: Context): FrameLayout {
        val view = LayoutInflater.from(context).inflate(R.layout.infoview_estimate, null, false)
        // Holds the id of the view currently being looked up, so the exception at the end names
        // whichever lookup failed first.
        var missingId = R.id.infoViewContainer
        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoViewContainer)
        if (container != null) {
            missingId = R.id.txtAddress
            val txtAddress = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtAddress)
            if (txtAddress != null) {
                val binding = InfoViewBinding(view as FrameLayout, container, txtAddress, 2)
                txtAddress.text = text.format(context)
                return binding.root as FrameLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
