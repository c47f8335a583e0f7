/*
 * Turns a clicked link into a click action and hands it to the callback. Kind 0 wraps the URL in
 * this package's OnLinkClick, and any other kind wraps it in the imported loyalty OnLinkClick.
 */
package app.promo

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import app.loyalty.OnLinkClick as LinkClick

class LinkClickListener(
    private val callback: (Any) -> Unit,
    private val kind: Int,
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        when (kind) {
            0 -> {
                // Links that are not URL annotations are ignored here, so no callback fires.
                val annotation = link as? LinkAnnotation.Url ?: return
                callback(
                    OnLinkClick(
                        url = annotation.url
                    )
                )
            }

            else -> {
                // Here the cast is unchecked, so a non-URL link throws ClassCastException.
                val annotation = link as LinkAnnotation.Url
                callback(
                    LinkClick(
                        annotation.url
                    )
                )
            }
        }
    }
}
