/*
 * Produces default or reset values, with caseIndex picking the branch. Cases 4 and 14 are computed
 * on every call, so repeated calls give different values. Most cases ignore the argument. Cases 0,
 * 26 and 28 cast it, and a value of the wrong type makes that cast throw.
 */
package app.core3

import app.menu.PreloadedDiscount
import java.util.Calendar
import java.util.Date
import java.util.UUID
import ua.com.soltetec.components.MainComponent
import ua.com.soltetec.models.AppFeedback
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.PassengersList
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.loyalty.LoyaltyProgramNPS
import ua.com.soltetec.models.news.NewsCache
import ua.com.soltetec.models.order.CommentsHistory
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderUpdates
import ua.com.soltetec.models.order.SetOfOrderIds
import ua.com.soltetec.models.order.chat.OrderChats
import ua.com.soltetec.models.order.delivery.History
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.promo.ActivatedPromoCodesNotifications
import ua.com.soltetec.models.promo.donation.DonationState
import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics

class DefaultValueFunction(
    val caseIndex: Int,
) : Function1<Any?, Any> {

    /**
     * Any caseIndex outside 0..28, including negative ones, falls to the else branch and yields an
     * empty Place array.
     */
    override fun invoke(p1: Any?): Any = when(caseIndex) {
        0 -> MainComponent.resetCitySelection(p1 as CitySelection)
        1 -> ClickNavigateToDriver.INSTANCE
        2 -> Unit
        3 -> ClickNavigateToRoad.INSTANCE
        // Each call makes a new random UUID string.
        4 -> UUID.randomUUID().toString()
        5 -> emptyArray<Pair<Long?, Double?>>()
        6 -> PreloadedDiscount(null, null)
        7 -> emptySet<String>()
        8 -> MessagingToken.EMPTY
        9 -> DonationState()
        10 -> ActivatedPromoCodesNotifications()
        11 -> History()
        12 -> ""
        13 -> OrderChats(emptyMap())
        // Gives yesterday at the current clock time. add rolls the month and year back as needed,
        // so day 1 becomes the previous month's last day.
        14 -> Calendar.getInstance().run {
            add(Calendar.DAY_OF_MONTH, -1)
            time
        }
        15 -> PassengersList()
        16 -> LoyaltyProgramInfo()
        17 -> AppFeedback.EMPTY
        18 -> emptyArray<OrderUpdates>()
        19 -> emptyArray<Order>()
        20 -> emptyArray<String>()
        21 -> SetOfOrderIds()
        22 -> CommentsHistory()
        23 -> SetOfOrderIds()
        24 -> NewsCache(emptyList())
        25 -> LoyaltyProgramNPS()
        // Returns true whatever Boolean is passed, and the cast only rejects input that is not a
        // Boolean.
        26 -> { p1 as Boolean; true }
        27 -> PropertiesForAnalytics()
        // Behaves the same as case 26.
        28 -> { p1 as Boolean; true }
        else -> emptyArray<Place>()
    }
}
