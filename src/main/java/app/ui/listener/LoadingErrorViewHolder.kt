/*
 * Provides the loading-error row. It inflates the loading error layout and requires both the
 * reload button and the error message view. Only the LinearLayout root and the reload button are
 * wrapped in a ButtonBarBinding for BindingViewHolder.
 */
package app.ui.listener

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ButtonBarBinding
import app.services2.inflater
import app.widgets.BindingViewHolder
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppButton

class LoadingErrorViewHolder(
    @JvmField val adapter: DriverReviewsAdapter?,
    parent: ViewGroup,
) : BindingViewHolder(inflateBinding(parent)) {
    companion object {
        const val VIEW_TYPE = 0

        private fun inflateBinding(parent: ViewGroup): ButtonBarBinding {
            val v = parent.inflater.inflate(R.layout.layout_loading_error, parent, false)

            // Fails with the resource name of the first view the layout lacks
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

            // The button is checked first, so a layout missing both views reports
            // galleryButtonReload.
            val reloadButton = ViewBindings.findChildViewById<AppButton>(v, R.id.galleryButtonReload)
                ?: missing(R.id.galleryButtonReload)
            // The cast requires the inflated root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            val root = v as LinearLayout
            // The message view is required by the layout but not kept in the binding
            ViewBindings.findChildViewById<TextView>(v, R.id.gravityErrorMessage)
                ?: missing(R.id.gravityErrorMessage)
            return ButtonBarBinding(root,
                reloadButton,
            )
        }
    }
}
