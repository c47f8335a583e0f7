/*
 * Builds a map info window with a text line and a row of icon buttons taken from InfoArgs. It
 * inflates the info layout, checks for the container and text view, and sets the formatted text.
 * It then inflates one button layout per ButtonItem, sets its icon and listener, and appends it to
 * the container in list order. A missing child view in the main layout or in any button layout
 * throws NullPointerException naming that id.
 */
package app.orders.route

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.EditPlaceItemBinding
import app.binding.InfoViewBinding
import app.map3.MapContainerFactory
import ua.com.soltetec.client.R

class InfoView(private val args: InfoArgs) : MapContainerFactory {
    override fun createContainer(context: Context): FrameLayout {
        val view = LayoutInflater.from(context).inflate(R.layout.infoview, null, false)
        var missingId = R.id.infoViewContainer
        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoViewContainer)
        if (container != null) {
            missingId = R.id.txtAddress
            val txtAddress = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtAddress)
            if (txtAddress != null) {
                val binding = InfoViewBinding(view as FrameLayout, container, txtAddress, 0)
                txtAddress.setText(args.text.format(context))
                // With an empty button list, only the text is shown.
                args.buttons.forEach { button ->
                    val buttonView = LayoutInflater.from(context).inflate(R.layout.infoview_button, null, false)
                    val btnIcon = ViewBindings.findChildViewById<AppCompatImageView>(buttonView, R.id.btnIcon)
                    // A button layout without the icon view stops the whole build with an
                    // exception, so buttons added before it are lost.
                    if (btnIcon == null) {
                        val resourceName = buttonView.resources.getResourceName(R.id.btnIcon)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                    val buttonRoot = buttonView as FrameLayout
                    EditPlaceItemBinding(buttonRoot, btnIcon, 1)
                    btnIcon.setImageResource(button.icon)
                    btnIcon.setOnClickListener(button.listener)
                    // Buttons are appended to the end of the container in the order of
                    // args.buttons.
                    binding.infoViewContainer.addView(buttonRoot)
                }
                return binding.root as FrameLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
