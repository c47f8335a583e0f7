/*
 * An event that carries a link to open in a web view.
 */
package donation

data class DonateInWebView(val link: String) : DonationEvent()
