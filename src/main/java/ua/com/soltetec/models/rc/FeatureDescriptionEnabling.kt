/*
 * Per-screen flags for feature descriptions; each is nullable, so a value absent from the source
 * stays null.
 */
package ua.com.soltetec.models.rc

data class FeatureDescriptionEnabling(
    val mainScreen: Boolean?,
    val orderDetails: Boolean?,
    val menu: Boolean?,
    val profile: Boolean?,
    val orderAccepted: Boolean?,
    val chat: Boolean?,
    val orderInProgress: Boolean?,
)
