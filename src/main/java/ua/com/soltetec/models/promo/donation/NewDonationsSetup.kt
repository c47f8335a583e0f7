/*
 * Resolved donation promo where title, description and link are required and goal and card are
 * optional.
 */
package ua.com.soltetec.models.promo.donation

data class NewDonationsSetup(
    val droneIcon: Boolean,
    val title: String,
    val description: String,
    val link: String,
    val goal: String?,
    val card: String?,
)
