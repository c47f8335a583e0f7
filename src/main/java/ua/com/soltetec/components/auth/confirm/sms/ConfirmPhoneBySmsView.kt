/*
 * A confirmation-code entry view. `render` maps a PhoneViewState onto the code field's error, the
 * resend button and the message text. Attaching starts an SMS consent request that writes a
 * received code into the field, and detaching unregisters the reader's receiver and clears its
 * callback. The binding and the reader are both created lazily on first access. Pressing resend
 * pushes ReReceiveState into chanViewAction, so that field must be assigned before any click.
 */
package ua.com.soltetec.components.auth.confirm.sms

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.auth.ui.ConfirmAction
import app.auth.ui.OnUpdateCode
import app.auth.ui.PhoneViewState
import app.auth.ui.ReReceiveState
import app.auth.ui.ViewTextWatcher
import app.auth.ui.ConfirmSmsInitializer
import app.binding.ConfirmPhoneBySmsBinding
import app.mvi.ChanViewAction
import app.storage2.AppUtils
import smsconsent.ConsentRequester
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.ConfirmationCode
import views.ViewUtils

class ConfirmPhoneBySmsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Built lazily on first access, so whichever of onFinishInflate or render runs first creates
     * it.
     */
    private val binding by lazy { ConfirmSmsInitializer(this, 0).invoke() as ConfirmPhoneBySmsBinding }

    /**
     * May be null; every use goes through a safe call, so a null reader skips both the consent
     * request and the cleanup.
     */
    private val smsReader: ConsentRequester? by lazy { ConfirmSmsInitializer(this, 1).invoke() as ConsentRequester? }

    fun render(viewModel: PhoneViewState) {

        if (viewModel.isCodeError) {
            // The code error is set or cleared on every render, so a stale message does not
            // survive a corrected state.
            binding.codeLayout.setError(context.getString(R.string.ui_profile_edit_errorConfirmCode))
        } else {
            binding.codeLayout.setError("")
        }

        // Checked after the code error, so when both flags are set the number-in-use message
        // replaces the wrong-code message.
        if (viewModel.errorNumberExist) {
            binding.codeLayout.setError(context.getString(R.string.ui_profile_edit_numberIsInUsage))
        }

        // A timeout of 0 enables resend with link colouring; any other value, e.g. 30, disables
        // the button, greys it and fills the countdown text with "30".
        when (val timeout = viewModel.timeout) {
            0 -> {
                binding.resendButton.isEnabled = true
                binding.resendButton.setTextColor(
                    ThemeAttrUtils.resolveThemeData(
                        context,
                        R.attr.otc_text_link,
                    )
                )
                binding.resendButton.text = context.getString(R.string.ui_auth_confirmPhone_receiveCode)
            }

            else -> {
                binding.resendButton.isEnabled = false
                binding.resendButton.setTextColor(
                    ThemeAttrUtils.resolveThemeData(
                        context,
                        R.attr.otc_text_disabled,
                    )
                )
                binding.resendButton.text =
                    context.getString(R.string.ui_auth_confirmPhone_receiveCodeIn, timeout.toString())
            }
        }

        // Builds the sent notice (Viber or SMS wording), a line break, then the full phone number
        // in bold.
        binding.messageText.text = buildSpannedString {
            when {
                viewModel.smsOnViber -> append(context.getString(R.string.ui_auth_confirmPhone_smsViberHasBeenSent))
                else -> append(context.getString(R.string.ui_auth_confirmPhone_smsHasBeenSent))
            }

            append("\n")
            inSpans(StyleSpan(Typeface.BOLD)) {
                append(viewModel.phone.fullNumber())
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (smsReader as ConsentRequester?)?.requestConsent { code: String -> setCodeText(code) }
        binding.codeEditText.requestFocus()
    }

    override fun onDetachedFromWindow() {
        (smsReader as ConsentRequester?)?.let { reader ->
            val readerContext = reader.context
            // Releases the SMS receiver and drops the pending callback
            when (reader.mode) {
                0 -> {
                    // Unregisters through the reader's own context and nulls the receiver and
                    // callback, so a later detach finds nothing left to unregister.
                    reader.receiver?.let { readerContext.unregisterReceiver(it) }
                    reader.callback = null
                    reader.receiver = null
                }

                else -> {
                    reader.receiver?.let { readerContext.unregisterReceiver(it) }
                    reader.callback = null
                    reader.receiver = null
                }
            }
        }
        // The superclass detach runs only after the receiver is released.
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.codeEditText.requestFocus()
        binding.codeEditText.addTextChangedListener(
            ViewTextWatcher(this, 0),
        )
        // chanViewAction is lateinit, so a click before it is assigned throws
        // UninitializedPropertyAccessException.
        binding.resendButton.setOnClickListener { chanViewAction.update { ReReceiveState.INSTANCE } }

        // Bottom padding equals the navigation bar height when an activity is found, otherwise 0.
        setPadding(0, 0, 0, ViewUtils.getActivity(this)?.let { AppUtils.getNavigationBarHeight(it) } ?: 0)
    }

    /**
     * The ConfirmAction argument is not read; the result wraps the trimmed field text, e.g. " 1234
     * " becomes "1234".
     */
    internal fun buildConfirmCode(it: ConfirmAction) =
        ConfirmationCode(binding.codeEditText.text.toString().trim()).let(::OnUpdateCode)

    private fun setCodeText(it: String) = binding.codeEditText.setText(it)
}
