/*
 * Holds the page url and optional language code for the add-card view; the url starts blank.
 */
package app.payment2

data class AddCardViewModel(val url: String = "", val appLanguageCode: String? = null) {
    override fun toString(): String = "ViewModel(url=$url, appLanguageCode=$appLanguageCode)"
}
