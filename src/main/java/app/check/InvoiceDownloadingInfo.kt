/*
 * Carries an order invoice's download request values plus the download button visibility flag.
 */
package app.check

data class InvoiceDownloadingInfo
(
    val url: String,
    val userSessionToken: String,
    val deviceUUID: String,
    val cityId: String,
    val appLanguage: String,
    val showDownloadButton: Boolean,
    val orderId: Long
)
