/*
 * Drives the donation intro alert by choosing its icon when it is attached and turning user
 * actions into a single MoreDetailsOut result on chanOut. Both channels are lateinit, so they must
 * be assigned before onAttached, onBack or onViewAction runs.
 */
package ua.com.soltetec.components.donation.alert.intro

import donation.intro.DonationIntroAlertEvent
import donation.intro.MoreDetailsOut
import donation.intro.IntroAlertViewModel
import donation.intro.OnCancelEvent
import donation.intro.OnMoreEvent

import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

import ua.com.soltetec.client.R
import ua.com.soltetec.models.promo.donation.DonationInfo

class DonationIntroAlertComponent : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<IntroAlertViewModel>
    lateinit var chanOut: ChanViewAction<MoreDetailsOut>

    override fun onAttached() {
        val showDrone = DonationInfo.showDrone()
        chanViewModel.update {
            // The two icon fields are set as a pair so that exactly one is non-null. With
            // showDrone true, the model gets iconLottieAsset "drone.lottie" and a null
            // iconDrawableRes; otherwise it gets the heart drawable and no animation.
            val image = if (showDrone) null else R.drawable.ic_heart_ua_56dp
            val lottie = if (showDrone) "drone.lottie" else null
            it.copy(iconDrawableRes = image, iconLottieAsset = lottie)
        }
    }

    override fun onBack(): Boolean {
        // Back and cancel both report no more details. Only OnMoreEvent reports true.
        chanOut.update { MoreDetailsOut(false) }
        return true
    }

    fun onViewAction(action: DonationIntroAlertEvent) {
        // Cancel goes through onBack, so cancel and back always emit the same false result.
        when (action) {
            is OnCancelEvent -> onBack()

            is OnMoreEvent -> chanOut
                .update {
                    MoreDetailsOut(true)
                }
        }
    }

    companion object {
        /** The output of the "more" button: more details wanted. */
        fun mapOnViewActionState(action: MoreDetailsOut): MoreDetailsOut = MoreDetailsOut(true)

        /** The output on back or cancel: no more details. */
        fun mapOnBackState(action: MoreDetailsOut): MoreDetailsOut = MoreDetailsOut(false)
    }
}
