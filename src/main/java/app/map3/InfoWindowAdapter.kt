/*
 * Builds the info window for a marker by inflating the layout once and reusing that same view for
 * every later marker, changing only the title text.
 */
package app.map3

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.FrameTextBinding
import com.ua.soltetec.services.map.components.Marker
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.view.map.AppMapView

class InfoWindowAdapter(
    private val mapView: AppMapView,
) {

    private var binding: FrameTextBinding? = null

    fun getInfoWindowView(marker: Marker): FrameLayout {
        // Because the view is cached, showing a second marker retitles the one existing view
        // instead of creating another.
        if (binding == null) {
            val view = LayoutInflater.from(mapView.context)
                .inflate(
                    R.layout.layout_map_infowindow,
                    null,
                    false
                )
            // Fails fast with a NullPointerException naming the resource if the inflated layout
            // lacks the title view.
            val txtTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.txtTitle)
                )
            binding = FrameTextBinding(view as FrameLayout, txtTitle)
        }
        binding?.label?.text = marker.title
        return binding!!.root
    }
}
