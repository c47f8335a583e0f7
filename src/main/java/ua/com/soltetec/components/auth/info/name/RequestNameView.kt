/*
 * Renders the name-entry screen inside a collapsed, locked app bar and turns its input into
 * actions. One-time setup happens in onFinishInflate, and bindState redraws the screen from each
 * RequestNameState. The companion helpers give click listeners the binding and a save action built
 * from the trimmed field text. chanViewAction must be set before onBack can run.
 */
package ua.com.soltetec.components.auth.info.name

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.RequestNameViewBinding
import androidx.work.impl.ViewActionFunction
import confirmphone.ConfirmPhoneFunctions
import flow.AppFlowView
import app.storage2.AppUtils
import kotlin.jvm.JvmOverloads
import app.mvi.ChanViewAction
import app.requestname.RequestNameAction
import app.requestname.RequestNameClickListener
import app.requestname.RequestNameState
import app.requestname.SaveNameAction
import display.StatusBarUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils
import app.auth.ui.ViewTextWatcher

@StabilityInferred(parameters = 0)
class RequestNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr), AppFlowView {

    lateinit var chanViewAction: ChanViewAction<RequestNameAction>

    /**
     * Built on first access and then reused; the cast throws if the produced object is not a
     * RequestNameViewBinding.
     */
    internal val binding by lazy { ViewActionFunction(this, 17).invoke() as RequestNameViewBinding }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The bar stays collapsed and locked, so only the form is shown.
        setExpanded2(false, false)
        setLocked(true)

        binding.apply {
            etxtName.requestFocus()

            tvSkip.setOnClickListener(RequestNameClickListener(this@RequestNameView, 0))
            tvSkip.visibility = View.GONE

            btnSave.setOnClickListener(RequestNameClickListener(this@RequestNameView, 1))

            val activity = ViewUtils.findActivity(this@RequestNameView)
            // Bottom padding keeps the form above the navigation bar, and it falls back to 0 when
            // no activity can be found for this view.
            setPadding(0, 0, 0, if (activity != null) AppUtils.getNavigationBarHeight(activity) else 0)

            etxtName.addTextChangedListener(ViewTextWatcher(this@RequestNameView, 2))

            // Save starts disabled, and bindState never re-enables it.
            btnSave.isEnabled = false
        }
    }

    /**
     * While a request is in progress the field, its layout and the skip link are disabled and the
     * progress indicator is shown. The error text comes from resources when isNameError is set and
     * is cleared otherwise.
     */
    fun bindState(vm: RequestNameState) {
        setProgressVisible(vm.isInProgress)
        with(binding) {
            val isEnabled = !vm.isInProgress
            etxtName.setEnabled(isEnabled)
            tilName.setEnabled(isEnabled)
            tvSkip.setEnabled(isEnabled)
            if (vm.isNameError) {
                tilName.setError(context.getString(R.string.ui_auth_requestName_incorrectName))
            } else tilName.setError(null)
        }

    }

    override fun isFlowEnabled(): Boolean = true

    override fun isDrawerEnabled(): Boolean = true

    override fun canDismiss(): Boolean = true

    override fun getTopInset(context: Context) = StatusBarUtils.getStatusBarHeight(context)

    /**
     * Focus returns to the name field each time the view resumes.
     */
    override fun onResume() {
        binding.etxtName.requestFocus();
    }

    override fun onPause() {}

    override fun onCreate() {}

    override fun onDestroy() {}

    /**
     * Back is handed to the action channel instead of being handled here, and true marks it as
     * consumed.
     */
    override fun onBack(): Boolean {
        chanViewAction.update(ConfirmPhoneFunctions(29))
        return true
    }

    companion object {
        @JvmStatic
        fun bindingOf(view: RequestNameView): RequestNameViewBinding {
            return view.binding
        }

        /**
         * The passed action is ignored and only the current field text is used. Example: "  Ann "
         * becomes SaveNameAction("Ann"), and "   " becomes "", which the component rejects as
         * empty.
         */
        @JvmStatic
        fun toSaveAction(view: RequestNameView, action: RequestNameAction): SaveNameAction =
            SaveNameAction(view.binding.etxtName.text.toString().trim())
    }
}
