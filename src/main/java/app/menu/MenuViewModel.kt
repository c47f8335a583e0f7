/*
 * Holds the immutable snapshot the menu screen renders: the user, unread counters, and flags
 * deciding which entries and badges appear.
 */
package app.menu

import ua.com.soltetec.models.City
import ua.com.soltetec.models.User

/**
 * As a data class it gets equals, hashCode and copy over all thirteen properties, so changing one
 * field through copy yields a new snapshot that compares unequal.
 */
data class MenuViewModel(
    val user: User,
    val unreadMsgCount: Int,
    val unreadTicketMsgCount: Int,
    val showDiscount: Boolean,
    val showDonationItem: Boolean,
    val hasSupportContacts: Boolean,
    val ticketChatProvider: City.SupportInfo.TicketChatProvider,
    val showForBusiness: Boolean,
    val showBecomeDriver: Boolean,
    val canShowProfileDescription: Boolean,
    val showYearStatistics2024: Boolean,
    val loyaltyProgramEnabled: Boolean,
    val loyaltyProgramNewTasksCount: Int
) {
    /**
     * Prints every property under the label "ViewModel" rather than the class name. The generated
     * equality and copy are unaffected by this override.
     */
    override fun toString(): String =
        "ViewModel(user=$user, unreadMsgCount=$unreadMsgCount, unreadTicketMsgCount=$unreadTicketMsgCount, " +
            "showDiscount=$showDiscount, showDonationItem=$showDonationItem, hasSupportContacts=$hasSupportContacts, " +
            "ticketChatProvider=$ticketChatProvider, showForBusiness=$showForBusiness, showBecomeDriver=$showBecomeDriver, " +
            "canShowProfileDescription=$canShowProfileDescription, showYearStatistics2024=$showYearStatistics2024, " +
            "loyaltyProgramEnabled=$loyaltyProgramEnabled, loyaltyProgramNewTasksCount=$loyaltyProgramNewTasksCount)"
}
