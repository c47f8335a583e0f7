/*
 * Shows the theme settings screen as three selectable rows (light, dark, system) under an app bar.
 * After inflation it sets each row's icon and title. Clicks on the rows, the back button and
 * system back become ThemeViewActions pushed into chanViewActions, which must be assigned before
 * any of these fire. bindModel then restyles the rows so that exactly one is shown as selected.
 */
package ua.com.soltetec.components.menu.settings.theme

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.binding.SelectableItemBinding
import app.binding.ThemeBinding
import app.order.payment.ViewBindingFactory
import display.StatusBarUtils
import app.mvi.ChanViewAction
import app.ui.util.resolveThemeData
import app.ui.util.ThemeAttrUtils
import settingstheme.ThemeViewActions
import settingstheme.ThemeViewModel
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar
import flow.AppFlowView

class ThemeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {
    /**
     * Created on first access, which happens in onFinishInflate or bindModel, after the child
     * views exist.
     */
    private val binding by lazy { ViewBindingFactory(this, 6).invoke() as ThemeBinding }
    lateinit var chanViewActions: ChanViewAction<ThemeViewActions>

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true
    override fun getStatusBarHeight(context: Context): Int = StatusBarUtils.statusBarHeight(context)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This first use of binding builds it.
        with(binding) {
            backButton.setOnClickListener { chanViewActions.update { ThemeViewActions.BACK } }

            (light.leftView as ImageView).setImageResource(R.drawable.ic_theme_light)
            light.title.setText(R.string.ui_settings_theme_light)

            (dark.leftView as ImageView).setImageResource(R.drawable.ic_theme_dark)
            dark.title.setText(R.string.ui_settings_theme_dark)

            (system.leftView as ImageView).setImageResource(R.drawable.ic_theme_auto)
            system.title.setText(R.string.ui_settings_theme_system)

            // The listeners sit on each row's whole container, so a tap anywhere on the row
            // selects it.
            light.container.setOnClickListener { chanViewActions.update { ThemeViewActions.SELECT_LIGHT } }
            dark.container.setOnClickListener { chanViewActions.update { ThemeViewActions.SELECT_DARK } }
            system.container.setOnClickListener { chanViewActions.update { ThemeViewActions.SELECT_SYSTEM } }
        }
    }

    /**
     * Returning true marks back as handled here; what happens next is left to whoever receives the
     * BACK action.
     */
    override fun onBack(): Boolean {
        chanViewActions.update { ThemeViewActions.BACK }
        return true
    }

    override fun onCreate() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}

    fun bindModel(model: ThemeViewModel) {
        // The system option takes precedence over the light/dark choice.
        if (model.isSystem) {
            bindItem(binding.system, true)
            bindItem(binding.light, false)
            bindItem(binding.dark, false)
        } else {
            bindItem(binding.light, !model.isDark)
            bindItem(binding.dark, model.isDark)
            bindItem(binding.system, false)
        }
    }

    /**
     * Each branch sets the same five properties (badge visibility, background, title colour, font
     * and icon tint), so a row that changes state carries no styling from before. GONE hides the
     * badge without reserving its space. SRC_IN recolours the icon while keeping its shape.
     */
    fun bindItem(itemBinding: SelectableItemBinding, isSelected: Boolean) {
        when (isSelected) {
            true -> {
                itemBinding.badge.visibility = View.VISIBLE
                itemBinding.container.background = ThemeAttrUtils.resolveThemeDrawable(context, R.attr.selectableBackground)
                itemBinding.title.setTextColor(
                    context.resolveThemeData(R.attr.otc_text_active)
                )
                itemBinding.title.typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_semibold)
                (itemBinding.leftView as ImageView).setColorFilter(
                    context.resolveThemeData(R.attr.otc_icon_active),
                    PorterDuff.Mode.SRC_IN
                )
            }
            false -> {
                itemBinding.badge.visibility = View.GONE
                itemBinding.container.background = ThemeAttrUtils.resolveThemeDrawable(context, R.attr.clickableBackground)
                itemBinding.title.setTextColor(
                    context.resolveThemeData(R.attr.otc_text_primary)
                )
                itemBinding.title.typeface = ResourcesCompat.getFont(context, R.font.ibmplexsans_text)
                (itemBinding.leftView as ImageView).setColorFilter(
                    context.resolveThemeData(R.attr.otc_icon_label),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
