/*
 * Shows a collapsible list of debts, then saved payment methods and an optional add-card row,
 * inside an app bar. Each debt row has a date, a coloured destination line and one row per cost
 * part. update rebuilds every row from a DebtScreenState each time it runs. onFinishInflate wires
 * the header and action button once and starts with the list expanded. chanViewAction must be
 * assigned before onBack runs.
 */
package ua.com.soltetec.components.orders.create.debt

import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.ViewClickListener
import app.binding.DebtBinding
import app.order.payment.ViewBindingFactory
import databinding.DebtItemBinding
import app.binding.DottedLineBinding
import databinding.LayoutOrderPaymentTypesBinding
import debtmodel.DebtClickListener
import app.debt.DebtScreenState
import flow.AppFlowView
import app.neworder.OrderCallbacks as IndexedLambda
import app.mvi.ChanViewAction
import app.mvi.ChanViewAction as Channel
import display.StatusBarUtils
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar
import ua.com.soltetec.ui.kit.AppCornersLayout
import app.storage2.AppUtils
import app.core.DeviceInfo
import views.ViewUtils

class DebtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    /**
     * Created on first access and cast to DebtBinding, so every use in this class shares one
     * binding instance.
     */
    private val binding by lazy { ViewBindingFactory(this, 22).invoke() as DebtBinding }
    /**
     * Assigned from outside; reading it before assignment, as onBack does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    // Expands or collapses the debts list and turns the arrow accordingly
    fun toggleDebts() {
        // Visibility doubles as the expanded flag: VISIBLE goes with the arrow at 180 degrees and
        // GONE with 0. The branch is picked from visibility, which flips at once, while the arrow
        // takes 250 ms to turn.
        if (binding.debtsLayout.visibility != View.VISIBLE) {
            val animator = ValueAnimator.ofFloat(0f, 180f)
            animator.addUpdateListener { binding.arrow.rotation = it.animatedValue as Float }
            animator.duration = 250L
            animator.start()
            binding.debtsLayout.visibility = View.VISIBLE
        } else {
            val animator = ValueAnimator.ofFloat(180f, 0f)
            animator.addUpdateListener { binding.arrow.rotation = it.animatedValue as Float }
            animator.duration = 250L
            animator.start()
            binding.debtsLayout.visibility = View.GONE
        }
    }

    /**
     * Both containers are emptied first, so calling this again replaces the rows instead of
     * appending duplicates, and no listener from an earlier call remains.
     */
    fun update(viewModel: DebtScreenState) {
        setProgressVisible(viewModel.progress)
        binding.debtsLayout.removeAllViews()
        binding.paymentMethodsLayout.removeAllViews()

        binding.totalPriceText.text = viewModel.totalPrice

        viewModel.debts.forEach { debt ->
            val root = LayoutInflater.from(context).inflate(R.layout.layout_debt_item, null, false)
            // Bind the item views by id, failing on the first missing one
            val date = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.date)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.date)))
            val debtPartsLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.debtPartsLayout)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.debtPartsLayout)))
            val description = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.description)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.description)))
            val optionsContainer = ViewBindings.findChildViewById<AppCornersLayout>(root, R.id.optionsContainer)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.optionsContainer)))
            // The cast throws ClassCastException if the root of layout_debt_item is not a
            // FrameLayout.
            val item = DebtItemBinding(root as FrameLayout, date, debtPartsLayout, description, optionsContainer)

            date.text = debt.date
            // Only the destination label takes the theme colour; SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // the separator and destination appended after it from inheriting the span.
            description.text = SpannableStringBuilder().apply {
                val color = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_positive)
                append(context.getString(R.string.ui_debt_destination), ForegroundColorSpan(color), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(" • ")
                append(debt.destination)
            }.run(::SpannedString)

            // Each part adds one title/value row to this debt's own parts layout, in list order;
            // an empty list leaves just the date and description.
            debt.parts.forEach { part ->
                DottedLineBinding.bind(LayoutInflater.from(context).inflate(R.layout.list_item_receipt, null, false)).also { receipt ->
                    receipt.titleText.text = part.title
                    receipt.valueText.text = part.cost
                    item.debtPartsLayout.addView(receipt.root)
                }
            }

            binding.debtsLayout.addView(item.root)
        }

        viewModel.payments.forEach { payment ->
            val paymentTypeId = payment.id
            val item = LayoutOrderPaymentTypesBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.layout_order_payment_types, null, false)
            )
            item.iconSlot.setImageResource(payment.icon)
            // A non-empty description is used as is; otherwise the text is the type label, one
            // space and the card mask.
            item.typesText.text = payment.description.ifEmpty { context.getString(payment.paymentTypeResId) + " " + payment.cardMask }

            // takeUnless yields null while progress is true, so rows built during loading get no
            // click listener until a later update with progress false.
            item.root.takeUnless { viewModel.progress }?.setOnClickListener(ViewClickListener(14, this, paymentTypeId))
            binding.paymentMethodsLayout.addView(item.root)
        }

        if (viewModel.isCardPaymentEnabled) {
            val item = LayoutOrderPaymentTypesBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.layout_order_payment_types, null, false)
            )
            item.iconSlot.setImageResource(R.drawable.ic_card_add)
            item.iconSlot.setColorFilter(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label))
            item.typesText.text = context.getString(R.string.ui_debt_addCard)

            item.root.takeUnless { viewModel.progress }?.setOnClickListener(DebtClickListener(this, 2))
            binding.paymentMethodsLayout.addView(item.root)
        }

        // The hint shows only when no row was added; zero payments with card payment enabled still
        // hides it.
        binding.paymentMethodsEmpty.isVisible = viewModel.payments.isEmpty() && !viewModel.isCardPaymentEnabled
    }

    override fun isBackEnabled() = true
    override fun hasTitle() = true
    override fun hasToolbar() = true
    override fun getStatusBarHeight(context: Context) = StatusBarUtils.getStatusBarHeight(context)

    override fun onCreate() = Unit
    override fun onDestroy() = Unit
    override fun onPause() = Unit
    override fun onResume() = Unit

    override fun onFinishInflate() {
        super.onFinishInflate()

        with(binding) {
            // The listeners take this view plus an index: the header uses 0, the action button
            // uses 1 and the add-card row in update uses 2.
            debtsHeader.setOnClickListener(DebtClickListener(this@DebtView, 0))
            actionButton.setOnClickListener(DebtClickListener(this@DebtView, 1))
            mainScroll.run {
                // Bottom padding is 8 dp plus the navigation bar height, or just 8 dp when no
                // activity is found; at density 2.0 with a 48 px bar that gives 16 + 48 = 64 px.
                val dp8 = DeviceInfo.dpToPx(8f).toInt()
                val systemBarHeight = ViewUtils.findActivity(this)?.let { AppUtils.getNavigationBarHeight(it) } ?: 0
                setPadding(0, 0, 0, dp8.plus(systemBarHeight))
                setClipToPadding(false)
            }
            // Starts expanded, matching the VISIBLE and 180 degree pairing that toggleDebts relies
            // on.
            arrow.rotation = 180f
            debtsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Sends IndexedLambda(23) through the channel and returns true on every call.
     */
    override fun onBack(): Boolean {
        (chanViewAction as Channel<Any>).update(IndexedLambda(23))
        return true
    }

}
