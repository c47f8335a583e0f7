/*
 * A clickable text span that opens a link with an ACTION_VIEW intent. Kind 0 takes a LoginView,
 * opens its userAgreementUrl through StatusBarUtils and draws without an underline. Any other kind
 * treats target as a URL string, starts the activity from the clicked view's context and keeps the
 * default link styling.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ua.com.soltetec.components.auth.LoginView
import display.StatusBarUtils
import views.ViewUtils

class LinkSpan(private val target: Any?, private val kind: Int) : ClickableSpan() {
    override fun onClick(view: View) {
        if (kind != 0) {
            val uri = Uri.parse(target as String)
            view.context.startActivity(Intent("android.intent.action.VIEW", uri))
        } else {
            val target = target as LoginView
            StatusBarUtils.startActivity(ViewUtils.contextOf(target), Intent("android.intent.action.VIEW", Uri.parse(target.userAgreementUrl)), null)
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        if (kind != 0) {
            super.updateDrawState(paint)
        } else {
            super.updateDrawState(paint)
            paint.isUnderlineText = false
        }
    }
}
