/*
 * Renders the amount entry screen inside an AppBar and sends user input to chanViewAction as view
 * actions. bindViewModel pushes each AmountViewModel into the title, the info block, the step
 * buttons and the text field. In the other direction, the text watcher, the button listeners and
 * onBack send input, step, confirm and back actions. The watcher is detached while the field text
 * is replaced, so values written from the model are not sent back as typed input. chanViewAction
 * is lateinit and must be set before the first click or edit, since each send casts it to
 * Channel2.
 */
package ua.com.soltetec.components.common.amount

import app.amount.AmountViewAction
import app.amount.AmountViewModel
import app.amount.BackAction
import app.amount.ConfirmAction
import app.amount.DecrementAction
import app.amount.IncrementAction
import app.amount.OnInputAction
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.binding.EnterAmountViewBinding
import androidx.work.impl.ViewActionFunction
import app.storage2.AppUtils
import flow.AppFlowView
import app.session2.NumberFormats
import app.mvi.ChanViewAction
import app.mvi.Channel2
import display.StatusBarUtils
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils

class EnterAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Resolved on the first access of binding, not when the view is constructed.
     */
    private val binding6: Lazy<EnterAmountViewBinding> = lazy {
        ViewActionFunction(this, 20).invoke() as EnterAmountViewBinding
    }

    private val binding get() = binding6.value

    fun bindViewModel(viewModel: AmountViewModel) {
        setTitle(viewModel.title.resolve(context))
        binding.infoLayout.isVisible = viewModel.additionalInfo != null
        binding.infoText.text = viewModel.additionalInfo?.resolve(context)
        binding.incrementButton.isEnabled = viewModel.incrementEnabled
        binding.decrementButton.isEnabled = viewModel.decrementEnabled
        // Removed first so that setText below does not fire afterTextChanged and send the model's
        // own amount back as OnInputAction, which would run another update through the component.
        binding.amountInputLayout.editText!!.removeTextChangedListener(textWatcher)
        // A null amount empties the field.
        viewModel.amount?.let {
            val formatted = NumberFormats.decimalUk2.format(it)
            binding.amountInputLayout.editText!!.setText(formatted)
            // Puts the cursor after the last character so further typing appends.
            binding.amountInputLayout.editText!!.setSelection(formatted.length)
        } ?: binding.amountInputLayout.editText!!.setText(null)

        // Integer steps get a digits-only input type, while fractional steps also allow a decimal
        // separator.
        val inputType = if (viewModel.isDecimal) {
            InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
        binding.amountInputLayout.editText!!.setInputType(inputType)
        // Reattached after the text and input type are set, so only later edits reach the
        // component.
        binding.amountInputLayout.editText!!.addTextChangedListener(textWatcher)
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Sends the text on every edit, with grouping spaces removed and a comma decimal separator
        // turned into a dot. Text that does not parse as a Double clears the amount in the component.
        override fun afterTextChanged(s: Editable?) {
            // Example: "1 234,5" is sent as "1234.5".
            val text = s.toString().filterNot { it.isWhitespace() }.replace(',', '.')
            (chanViewAction as Channel2<AmountViewAction>).update { OnInputAction(text) }
        }
    }

    /**
     * Returning true marks the back press as handled; the screen result comes from the BackAction
     * that is sent.
     */
    override fun onBack(): Boolean {
        (chanViewAction as Channel2<AmountViewAction>).update { BackAction }
        return true
    }

    override fun onCreate() {}

    /**
     * Moves the cursor to the end of whatever text the field holds when the screen resumes.
     */
    override fun onResume() {
        binding.amountInputLayout.editText!!.setSelection(binding.amountInputLayout.editText!!.length())
    }

    override fun onPause() {}

    override fun onDestroy() {}

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true
    override fun getStatusBarColor(context: Context) = StatusBarUtils.getStatusBarColor(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Keep the content above the navigation bar
        val activity = ViewUtils.findActivity(this)
        // The bottom padding is 0 when no activity can be found for this view.
        setPadding(0, 0, 0, if (activity != null) AppUtils.getNavigationBarHeight(activity) else 0)

        // The back button sends the same BackAction as the system back press.
        binding.backButton.setOnClickListener {
            (chanViewAction as Channel2<AmountViewAction>).update { BackAction }
        }
        binding.incrementButton.setOnClickListener {
            (chanViewAction as Channel2<AmountViewAction>).update { IncrementAction }
        }
        binding.decrementButton.setOnClickListener {
            (chanViewAction as Channel2<AmountViewAction>).update { DecrementAction }
        }
        binding.confirmButton.setOnClickListener {
            (chanViewAction as Channel2<AmountViewAction>).update { ConfirmAction }
        }

        // First attachment of the watcher; bindViewModel removes and re-adds this same instance,
        // so it stays registered once.
        binding.amountInputLayout.editText!!.addTextChangedListener(textWatcher)
        // Focuses the amount field so typing can start at once.
        binding.amountInputLayout.editText!!.requestFocus()
    }
}
