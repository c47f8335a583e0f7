/*
 * A value type pairing a web link with an app link. Equality and hashing use both strings, and
 * EMPTY has neither link.
 */
package app.session2

import android.content.Context
import android.content.Intent
import android.net.Uri
import display.StatusBarUtils

class SocialLink constructor(val webLink: String, val appLink: String) {
    /**
     * hasLink is computed once at construction and is true when either link is non-empty.
     */
    val hasLink: Boolean = webLink.isNotEmpty() || appLink.isNotEmpty()

    /**
     * Opens appLink; when no app handles it, webLink is opened instead.
     */
    fun open(context: Context) {
        // Uri.parse does not validate its input, so an empty or malformed appLink still produces
        // an intent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appLink))
        StatusBarUtils.startActivity(context, intent) {
            // The web intent is started with null as its fallback, so nothing further is tried
            // after it.
            StatusBarUtils.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(webLink)), null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialLink) return false

        if (webLink != other.webLink) return false
        if (appLink != other.appLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = webLink.hashCode()
        result = 31 * result + appLink.hashCode()
        return result
    }

    override fun toString(): String = "SocialLink(webLink=$webLink, appLink=$appLink)"

    companion object {
        val EMPTY: SocialLink = SocialLink("", "")
    }
}
