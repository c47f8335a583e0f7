/*
 * Keeps a list of activated promo titles with their end dates, which Gson maps to the key
 * promoWithDate. Each change returns a new copy: addToCopy appends an entry, and
 * showAndRemoveLastInCopy shows one still-valid entry per call and passes the pruned copy to a
 * callback.
 */
package ua.com.soltetec.models.promo

import java.util.Date
import com.google.gson.annotations.SerializedName

data class ActivatedPromoCodesNotifications(
    @SerializedName("promoWithDate")
    val notifications: List<PromoWithDate>? = null
) {

    /**
     * A null list is treated as empty, so the first add yields a one-entry list, and entries keep
     * the order in which they were added.
     */
    fun addToCopy(title: String, endDate: Date): ActivatedPromoCodesNotifications = copy(
        notifications = (notifications?.toMutableList() ?: mutableListOf())
            .apply {
                add(PromoWithDate(title, endDate))
            }
            .toList()
    )

    val isNotEmpty: Boolean get() = !notifications.isNullOrEmpty()

    /**
     * Shows the title of the earliest stored promo that has not expired yet
     * and passes a copy without the handled notifications to [update].
     */
    fun showAndRemoveLastInCopy(
        show: (String) -> Unit,
        update: (ActivatedPromoCodesNotifications) -> Unit,
    ) {
        if (notifications.isNullOrEmpty()) return

        val newNotifications = mutableListOf<PromoWithDate>()
        var lastNewActivatedPromo: PromoWithDate? = null

        // Newest entries come first here: expired ones are queued for removal, and each valid one
        // replaces the previous valid one, so the oldest valid entry is shown; e.g. [A valid, B
        // expired, C valid] shows A and leaves [C].
        notifications.reversed().forEach { promoWithDate ->
            if (promoWithDate.endDate.before(Date())) {
                newNotifications.add(promoWithDate)
            } else {
                lastNewActivatedPromo?.let { newNotifications.remove(it) }
                newNotifications.add(promoWithDate)
                lastNewActivatedPromo = promoWithDate
            }
        }
        lastNewActivatedPromo?.let {
            show(it.title)
        }

        newNotifications.takeIf { it.isNotEmpty() }?.let {
            val mutableNotifications = notifications.toMutableList()
            it.forEach(mutableNotifications::remove)

            update(
                copy(
                    notifications = mutableNotifications
                )
            )
        }
    }

    data class PromoWithDate(
        val title: String,
        val endDate: Date
    )
}
