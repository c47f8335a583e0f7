/*
 * A screen view that lists the view model's payment methods as selectable rows and reports user
 * choices through a shared action channel. Each render call throws away the old rows and builds
 * new ones, styles the row whose id matches the selection, and shows or hides the add-card row by
 * the add-card flag. Row clicks, the pay button and back presses each push an action into
 * chanViewAction, so that field must be assigned before any of them can fire. onFinishInflate sets
 * up the pay button and navigation-bar padding once the layout's children exist.
 */
package ua.com.soltetec.components.donation.payment

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.binding.PaymentLabelBinding
import app.binding.SelectPaymentBinding
import display.StatusBarUtils
import donation.CallbackRouter
import flow.AppFlowView
import kotlin.jvm.JvmOverloads
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.payment.callbacks.DefaultPaymentOption
import app.payment.callbacks.SelectPaymentClickListener
import app.payment.callbacks.SelectPaymentMethodAction
import app.payment.callbacks.SelectPaymentViewModel
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar
import app.services2.setNavigationBarPadding

@StabilityInferred(parameters = 0)
class SelectPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true

    /**
     * Reports the status bar height as this view's top inset.
     */
    override fun getTopInset(context: Context): Int {
        return StatusBarUtils.getStatusBarHeight(context)
    }

    /**
     * It is lateinit and every use casts it to Channel2, so it must be set before the first click
     * or back press. A different ChanViewAction implementation would fail with ClassCastException
     * only when that click happens.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
    /**
     * The binding attaches to children that already exist under this view, so it must first be
     * read after inflation, as onFinishInflate and render do.
     */
    private val binding by lazy { SelectPaymentBinding.bind(this) }

    fun render(viewModel: SelectPaymentViewModel) {
        val paymentMethods = viewModel.paymentMethods

        // Eski layout'u tamamen kaldır ve yeniden oluştur
        binding.itemsLayout.let { container ->
            container.isVisible = paymentMethods.isNotEmpty()

            if (container.childCount > 0) {
                container.removeAllViews()
            }

            if (paymentMethods.isNotEmpty()) {
                val layoutInflater = LayoutInflater.from(container.context)

                // One row is built per method, in list order. An empty list leaves the container
                // hidden and without children.
                paymentMethods.forEach { dto ->
                    val itemBinding = PaymentLabelBinding.bind(
                        layoutInflater.inflate(
                            R.layout.list_item_selectable_payment,
                            container,
                            false
                        )
                    )

                    itemBinding.root.apply {
                        // The row keeps its method as its tag, so code holding only the view can
                        // still read which method it shows.
                        tag = dto
                        // The lambda captures this row's dto, so each row sends its own method
                        // even though all rows share this code.
                        setOnClickListener { (chanViewAction as Channel2<Any>).update { SelectPaymentMethodAction(dto) } }
                    }

                    itemBinding.iconImage.setImageResource(dto.iconId)
                    itemBinding.secondaryText.text = dto.name

                    // Rows are matched by id, not by object identity. A null selection
                    // highlights no row, and duplicate ids would highlight several rows.
                    val isSelected = dto.id == viewModel.selectedPaymentMethod?.id

                    itemBinding.headerText.isVisible = false

                    // Both branches set the same four properties, so a row's look depends only on
                    // isSelected: a background, the text colour and font, and the check mark.
                    if (isSelected) {
                        itemBinding.root.background = ThemeAttrUtils.resolveThemeDrawable(
                            context,
                            R.attr.selectableBackground
                        )
                        itemBinding.secondaryText.setTextColor(
                            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_active)
                        )
                        itemBinding.secondaryText.typeface = ResourcesCompat.getFont(
                            context,
                            R.font.ibmplexsans_semibold
                        )
                        itemBinding.checkImage.isVisible = true
                    } else {
                        itemBinding.root.background = ThemeAttrUtils.resolveThemeDrawable(
                            context,
                            R.attr.clickableBackground
                        )
                        itemBinding.secondaryText.setTextColor(
                            ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary)
                        )
                        itemBinding.secondaryText.typeface = ResourcesCompat.getFont(
                            context,
                            R.font.ibmplexsans_text
                        )
                        itemBinding.checkImage.isVisible = false
                    }

                    container.addView(itemBinding.root)
                }
            }
        }

        binding.paymentItems.let {
            // With two methods and add-card enabled, this block is shown. With no methods it stays
            // hidden even when add-card is enabled, while addCardItem below is still shown.
            it.root.isVisible = paymentMethods.isNotEmpty() && viewModel.isPaymentCardAddEnabled
        }

        binding.addCardItem.let { addCardItem ->
            addCardItem.root.isVisible = viewModel.isPaymentCardAddEnabled

            addCardItem.iconImage.apply {
                setImageResource(R.drawable.ic_card_add)

                setColorFilter(
                    ThemeAttrUtils.resolveThemeData(this@SelectPaymentView.context, R.attr.otc_icon_label),
                    PorterDuff.Mode.SRC_IN
                )
            }
            addCardItem.secondaryText.setText(R.string.ui_debt_addCard)

            // A new listener is set on every render. It replaces the one from the previous call,
            // so clicks never stack up.
            addCardItem.root.setOnClickListener(SelectPaymentClickListener(this@SelectPaymentView))
        }
    }

    /**
     * Sends CallbackRouter(11) to the channel and returns true, which marks the back press as
     * handled.
     */
    override fun onBack(): Boolean {
        (chanViewAction as Channel2<Any>).update(CallbackRouter(11))
        return true
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()

        val scrollContainer = binding.scrollContainer
        scrollContainer.setNavigationBarPadding()

        binding.payButton.setOnClickListener { (chanViewAction as Channel2<Any>).update { DefaultPaymentOption.INSTANCE } }
    }

    /**
     * These lifecycle hooks do nothing. All the work happens in render and the click handlers.
     */
    override fun onCreate() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit
}
