/*
 * Immutable input that carries the prediction text to GamePredictionComponent.
 */
package app.base

data class PredictionInput(
    val prediction: String
) {
    override fun toString(): String = "In(prediction=$prediction)"
}
