/*
 * Rendered state holding the prediction text; its default instance seeds the view-model channel.
 */
package app.base

data class PredictionViewModel(
    val prediction: String = ""
) {
    override fun toString(): String = "ViewModel(prediction=$prediction)"
}
