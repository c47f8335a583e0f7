/*
 * Shows a badge icon with a text label over it, tinting the icon and coloring the text from XML
 * attributes or from the setters below.
 */
package ua.com.soltetec.ui.kit

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.binding.AppBadgeBinding
import app.bootstrap.ResourceIds
import kotlin.jvm.JvmOverloads
import ua.com.soltetec.client.R

@StabilityInferred(parameters = 0)
class AppBadge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: AppBadgeBinding

    init {
        // Attaches the inflated layout to this view, so both badge views are looked up as its
        // children.
        LayoutInflater.from(context).inflate(R.layout.appbadge_layout, this)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val icBadge = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.icBadge)
            ?: throw missingView(R.id.icBadge)
        val txtBadge = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.txtBadge)
            ?: throw missingView(R.id.txtBadge)
        binding = AppBadgeBinding(this, icBadge, txtBadge, 0)

        // attr
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.pairIcons)
        try {
            // MULTIPLY multiplies the color into the icon's pixels, so white areas take the color
            // fully, dark areas stay dark and transparent areas stay clear; the default is green.
            binding.icBadge.setColorFilter(PorterDuffColorFilter(typedArray.getColor(0, Color.GREEN), PorterDuff.Mode.MULTIPLY))
            binding.txtBadge.setTextColor(typedArray.getColor(1, Color.WHITE))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Expects a color resource ID, resolved against the current theme; passing an ARGB value
     * instead fails the resource lookup with an exception.
     */
    fun setColor(color: Int) {
        val c = ResourcesCompat.getColor(resources, color, context.theme)
        binding.icBadge.setColorFilter(PorterDuffColorFilter(c, PorterDuff.Mode.MULTIPLY))
    }

    fun setText(text: String) {
        binding.txtBadge.text = text
    }
}
