/*
 * A ConstraintLayout for confirming a phone number through a Telegram bot, built from a binding
 * that is created lazily on first use. Each edit of the code field, and each confirm press, sends
 * the trimmed text into chanViewAction as an UpdateCodeAction. The owner must assign
 * chanViewAction before either can happen. updateState is given the new and the previous model. It
 * sets the error text on every call, but opens the bot and rebuilds the description only when the
 * bot id changes.
 */
package ua.com.soltetec.components.auth.confirm.telegram

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConfirmPhoneByTelegramViewBinding
import androidx.work.impl.ViewActionFunction
import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChan
import phoneconfirm.ConfirmPhoneViewModel
import phoneconfirm.TelegramLinkSpan
import phoneconfirm.UpdateCodeAction
import ua.com.soltetec.client.R
import ua.com.soltetec.models.ConfirmationCode
import views.ViewUtils

class ConfirmPhoneByTelegramView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Focus goes to the code field as soon as the layout is inflated.
        binding.codeEditText.requestFocus()
        binding.codeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // This runs after every change, including changes made by code. It reads the field
            // itself rather than s, and the trim keeps surrounding spaces out of the code.
            override fun afterTextChanged(s: Editable?) {
                (chanViewAction as StateChan<UpdateCodeAction>).update {
                    UpdateCodeAction(ConfirmationCode(binding.codeEditText.text.toString().trim()))
                }
            }
        })
    }

    /**
     * The confirm button of the enclosing screen: sends the typed code, as an edit does.
     */
    fun onConfirmPressed(pressed: Any) {
        (chanViewAction as StateChan<UpdateCodeAction>).update {
            UpdateCodeAction(ConfirmationCode(binding.codeEditText.text.toString().trim()))
        }
    }

    /**
     * Comparing with old keeps the launch of Telegram to one time per new bot id, rather than one
     * time per state update.
     */
    fun updateState(value: ConfirmPhoneViewModel, old: ConfirmPhoneViewModel) {
        if (value.isCodeError) {
            binding.codeEditTextLayout.setError(
                context.getString(R.string.ui_profile_edit_errorConfirmCode)
            )
        } else {
            // An empty string clears any earlier error.
            binding.codeEditTextLayout.setError("")
        }
        // This is checked after the code error, so when both flags are set the number-in-use
        // message replaces the code message.
        if (value.errorNumberExist) {
            binding.codeEditTextLayout.setError(
                context.getString(R.string.ui_profile_edit_numberIsInUsage)
            )
        }
        if (value.telegramBotId != old.telegramBotId) {
            val intentNative = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("tg://resolve?domain=" + value.telegramBotId)
            )
            val intentWeb = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://t.me/" + value.telegramBotId)
            )
            // Falls back to the web link when the Telegram app can't handle the intent
            val activityContext = ViewUtils.requireActivity(this)
            // startActivity throws when no installed app handles the tg scheme, and the catch then
            // opens the https link instead.
            try {
                activityContext
                    .startActivity(intentNative)
            } catch (e: Exception) {
                ViewUtils.requireActivity(this)
                    .startActivity(intentWeb)
            }
            // The template is formatted with the bot name inserted, then split at the first
            // occurrence of that name. If the result is "Write to Bot for a code", builder gets
            // "Write to " and afterSpan gets " for a code".
            val valueTemplate = context.getString(
                R.string.ui_auth_confirmPhone_requestTelegram,
                context.getString(R.string.ui_auth_confirmPhone_telegramBot)
            )
            val builder = SpannableStringBuilder(
                valueTemplate.substringBefore(context.getString(R.string.ui_auth_confirmPhone_telegramBot))
            )
            val tgSpan = SpannableStringBuilder(context.getString(R.string.ui_auth_confirmPhone_telegramBot))
            val afterSpan = SpannableStringBuilder(
                valueTemplate.substringAfter(context.getString(R.string.ui_auth_confirmPhone_telegramBot))
            )
            // The span covers the whole bot name, from 0 to its length, and carries both intents
            // so a tap can follow the same fallback.
            tgSpan.setSpan(
                TelegramLinkSpan(
                    this,
                    intentNative,
                    intentWeb
                ), 0,
                tgSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The phone number is placed on a new line after the sentence.
            binding.descriptionText.text = builder
                .append(tgSpan)
                .append(afterSpan)
                .append("\n")
                .append(value.phone.fullNumber())

            // Without LinkMovementMethod the TextView does not pass taps to the clickable span. A
            // transparent highlight stops the tapped link from being tinted.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            binding.descriptionText.highlightColor = Color.TRANSPARENT

        }
    }

    private val binding by lazy { ViewActionFunction(this, 15).invoke() as ConfirmPhoneByTelegramViewBinding }
    /**
     * This must be set before the first edit or confirm press, or the lateinit access throws.
     */
    lateinit var chanViewAction: ChanViewAction<UpdateCodeAction>
}
