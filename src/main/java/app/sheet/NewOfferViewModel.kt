/*
 * Sheet state: the offer link, which is empty by default, and a loading flag.
 */
package app.sheet

data class NewOfferViewModel(val offerLink: String = "", val loading: Boolean = false) {
    override fun toString(): String = "ViewModel(offerLink=$offerLink, loading=$loading)"
}
