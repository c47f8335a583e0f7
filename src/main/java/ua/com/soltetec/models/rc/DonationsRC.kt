/*
 * Holds raw donation settings with a text map per language; toNewDonationSetup turns them into one
 * language's NewDonationsSetup, or null if a required field can't be used.
 */
package ua.com.soltetec.models.rc

import ua.com.soltetec.models.promo.donation.NewDonationsSetup

data class DonationsRC(
    val droneIcon: Boolean?,
    val title: Map<String, String?>?,
    val description: Map<String, String?>?,
    val goal: Map<String, String?>?,
    val card: String?,
    val link: String?,
){
    /**
     * Each map gives the value for languageCode. If that is missing or null, it takes the first
     * entry's value and does not look further, and a blank result counts as absent. A missing
     * title, description or link makes the whole result null, while goal and card just become
     * null. Example: title {"en":"Help"} with "uk" gives "Help".
     */
    fun toNewDonationSetup(languageCode: String) : NewDonationsSetup? {
        return NewDonationsSetup(
            droneIcon = droneIcon ?: false,
            title = title?.let { rcTitles ->
                rcTitles[languageCode] ?: rcTitles.entries.toList().map { it.value }.firstOrNull()
            }?.takeIf { it.isNotBlank() } ?: return null,
            description = description?.let { rcDescs ->
                rcDescs[languageCode] ?: rcDescs.entries.toList().map { it.value }.firstOrNull()
            }?.takeIf { it.isNotBlank() } ?: return null,
            link = link?.let { rcLink ->
                if (rcLink.isBlank()) null else rcLink
            } ?: return null,
            goal = goal?.let { rcGoals ->
                rcGoals[languageCode] ?: rcGoals.entries.toList().map { it.value }.firstOrNull()
            }?.takeIf { it.isNotBlank() },
            card = card?.takeIf { it.isNotBlank() }
        )
    }
}
