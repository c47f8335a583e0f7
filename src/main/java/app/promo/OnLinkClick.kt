/*
 * A click action that carries a URL. Equality and hash use only url, so two clicks on the same URL
 * compare equal.
 */
package app.promo

class OnLinkClick(
    val url: String
) : ViewAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnLinkClick) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "OnLinkClick(url=$url)"
    }
}
