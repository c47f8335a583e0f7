/*
 * A clickable text span that, when tapped, opens its social link using the context of the thanks
 * alert view it was given.
 */
package donation.thanks

import android.text.style.ClickableSpan
import android.view.View
import app.session2.SocialLink
import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertView

class DonationThanksLinkSpan(
    private val handler: SocialLink,
    private val view: DonationThanksAlertView
) : ClickableSpan() {
    override fun onClick(widget: View) {
        handler.open(view.context)
    }
}
