/*
 * A clickable text span that starts an intent from the view's context. If that start throws, it
 * starts a fallback intent instead. The span is drawn without an underline.
 */
package phoneconfirm

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramView
import views.ViewUtils

class TelegramLinkSpan(
	private val view: ConfirmPhoneByTelegramView,
	private val intent: Intent,
	private val fallbackIntent: Intent
) : ClickableSpan() {

	override fun onClick(widget: View) {
		val v = view
		val context: Context = ViewUtils.getViewContext(v)
		// An exception from the fallback start is not caught and leaves onClick.
		try {
			context.startActivity(intent)
		} catch (e: Exception) {
			// the primary intent could not be started, use the fallback
			ViewUtils.getViewContext(v).startActivity(fallbackIntent)
		}
	}

	override fun updateDrawState(ds: TextPaint) {
		// The superclass applies link colour and underline; the underline is then removed and the
		// colour kept.
		super.updateDrawState(ds)
		ds.isUnderlineText = false
	}
}
