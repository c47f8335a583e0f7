/*
 * Feeds the donation thanks alert its social links and reports when it closes. onAttached reads
 * the current SupportInfo value and copies its instagram and facebook links into the view model.
 * Back and the ALTERNATE action both close the alert by emitting Unit on chanOut.
 */
package ua.com.soltetec.components.donation.alert.thanks

import donation.thanks.DonationThanksAction
import donation.thanks.DonationThanksAlertViewModel
import donation.thanks.DonationThanksViewAction

import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

import ua.com.soltetec.models.City

class DonationThanksAlertComponent : ViewLifecycleAdapter() {

    lateinit var chanSupportInfo: ChanViewAction<City.SupportInfo>
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanViewModel: ChanViewAction<DonationThanksAlertViewModel>

    override fun onAttached() {
        val social = chanSupportInfo.value.social
        chanViewModel.update {
            it.copy(instagram = social.instagram, facebook = social.facebook)
        }
    }

    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }

    fun onViewAction(action: DonationThanksViewAction) {
        when (action) {
            // DEFAULT is ignored here; only ALTERNATE, which the view sends after its slide-out,
            // closes the alert.
            DonationThanksAction.DEFAULT -> {}
            DonationThanksAction.ALTERNATE -> onBack()
        }
    }

    companion object {
        /** The output on back. */
        fun mapOnBackUnit(action: Unit) = Unit
    }
}
