/*
 * Styles one selectable language row by its checked state. The parent holder gets the list adapter
 * and the binding's container. setChecked switches the badge, icon tint, background, title color
 * and font between two sets of theme values.
 */
package language

import android.graphics.PorterDuff
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import app.binding.SelectableItemBinding
import app.language.selection.LanguageViewHolder
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R

/**
 * Construction throws ClassCastException if binding.container is not a RelativeLayout.
 */
class LanguageItemViewHolder(
    val listAdapter: LanguageAdapter,
    val binding: SelectableItemBinding
) : LanguageViewHolder(
    listAdapter,
    binding.container as RelativeLayout
) {
    /**
     * Both branches set the same properties, so a recycled row keeps no styling from its previous
     * state.
     */
    override fun setChecked(checked: Boolean) {
        with(binding) {
            if (checked) {
                // Checked rows show the badge and tint the left icon with otc_primary; SRC_IN
                // keeps the icon's alpha shape and replaces its colors with the tint.
                badge.visibility = View.VISIBLE
                (leftView as AppCompatImageView).setColorFilter(
                    ThemeAttrUtils.resolveThemeData(itemView.context, R.attr.otc_primary),
                    PorterDuff.Mode.SRC_IN
                )

                // Theme values are resolved against the item's context on each call, so they
                // follow that context's current theme.
                container.background = ThemeAttrUtils.resolveThemeDrawable(
                    itemView.context,
                    R.attr.selectableBackground
                )

                title.setTextColor(
                    ThemeAttrUtils.resolveThemeData(itemView.context, R.attr.otc_text_active)
                )
                // The checked title uses the semibold font; the unchecked branch restores the text
                // font.
                title.typeface =
                    ResourcesCompat.getFont(itemView.context, R.font.ibmplexsans_semibold)
            } else {
                // GONE, unlike INVISIBLE, leaves no space for the badge in unchecked rows.
                badge.visibility = View.GONE
                (leftView as AppCompatImageView).setColorFilter(
                    ThemeAttrUtils.resolveThemeData(itemView.context, R.attr.otc_icon_label),
                    PorterDuff.Mode.SRC_IN
                )

                // Unchecked rows use clickableBackground and tint the icon with otc_icon_label.
                container.background = ThemeAttrUtils.resolveThemeDrawable(
                    itemView.context,
                    R.attr.clickableBackground
                )

                title.typeface = ResourcesCompat.getFont(itemView.context, R.font.ibmplexsans_text)
                title.setTextColor(
                    ThemeAttrUtils.resolveThemeData(itemView.context, R.attr.otc_text_primary)
                )
            }
        }
    }
}
