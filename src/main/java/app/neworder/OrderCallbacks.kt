/*
 * Routes one untyped argument to one of many order-screen handlers, chosen by the idx fixed at
 * construction, so a single class can serve wherever a one-argument function is expected. Some
 * indices ignore the argument and return a shared event object. The others cast it to the type
 * their handler takes and return that handler's result.
 */
package app.neworder

import app.contactinfo.ContactInfoOut
import app.contactinfo.ContactInfoPrimaryEvent
import app.contactinfo.ContactInfoSecondaryEvent
import app.contactinfo.ViewModel
import app.debt.DebtComponentOut
import app.debt.BackPressed
import app.debt.DebtScreenState
import app.debt.OnSelectPaymentMethod
import app.orderoptions.OrderOptionsOut
import app.orderoptions.OrderOptionsViewModel
import ua.com.soltetec.components.orders.create.NewOrderView
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoComponent
import ua.com.soltetec.components.orders.create.debt.DebtComponent
import ua.com.soltetec.components.orders.create.nearcars.NearCarsComponent
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsComponent
import ua.com.soltetec.models.ToastModel

// Shared callback; idx selects which screen handler the argument is routed to.
class OrderCallbacks(
    val idx: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Indices 0 to 3, 15, 16, 23 and 24 never read p1. Every other index casts p1 first, so an
        // argument of the wrong type, or null where a non-null type is cast, throws. Any idx
        // outside 0 to 28, including a negative one, reaches the else branch and calls
        // clearSaveFlag.
        when (idx) {
            0 -> return DeleteFirstPlaceClickEvent.INSTANCE
            1 -> return DebtClickEvent.INSTANCE
            2 -> return OnClickDonationBottomSheet.instance
            3 -> return SwapPlacesEvent.INSTANCE
            // Indices 4 to 14 go to ContactInfoComponent, 17 to 22 go to DebtComponent, 25 goes to
            // NearCarsComponent, and 26 onward go to OrderOptionsComponent. The numbers are the
            // only link between a caller and its handler, so renumbering changes what existing
            // instances do.
            4 -> return ContactInfoComponent.hideProgressAfterBack(p1 as ContactInfoOut)
            5 -> return ContactInfoComponent.setModeSender(p1 as ViewModel)
            6 -> return ContactInfoComponent.setModeRecipient(p1 as ViewModel)
            7 -> return ContactInfoComponent.hideProgress(p1 as ContactInfoOut)
            8 -> return ContactInfoComponent.withFlagsPending(p1 as ViewModel)
            9 -> return ContactInfoComponent.showProgressFromCreate(p1 as ContactInfoOut)
            10 -> return ContactInfoComponent.withFlagsSaved(p1 as ViewModel)
            11 -> return ContactInfoComponent.showProgress(p1 as ContactInfoOut)
            12 -> return ContactInfoComponent.withFlagsTrue(p1 as ViewModel)
            13 -> return ContactInfoComponent.withFlagsOnly(p1 as ViewModel)
            14 -> return ContactInfoComponent.errorToast(p1 as ToastModel)
            15 -> return ContactInfoPrimaryEvent
            16 -> return ContactInfoSecondaryEvent
            17 -> return DebtComponent.setDebtLoading(p1 as DebtScreenState)
            18 -> return DebtComponent.showOnUserChange(p1 as DebtComponentOut)
            19 -> return DebtComponent.dismissOnBack(p1 as DebtComponentOut)
            20 -> return DebtComponent.googlePayErrorToast(p1 as ToastModel)
            21 -> return DebtComponent.markRefillPending(p1 as DebtScreenState)
            22 -> return DebtComponent.clearDebtLoading(p1 as DebtScreenState)
            23 -> return BackPressed
            24 -> return OnSelectPaymentMethod("")
            25 -> return NearCarsComponent.returnUnit(p1 as Boolean)
            26 -> return OrderOptionsComponent.clearPassenger(p1 as OrderOptionsViewModel)
            27 -> return OrderOptionsComponent.setSaving(p1 as OrderOptionsViewModel)
            28 -> return OrderOptionsComponent.createBackResult(p1 as OrderOptionsOut)
            else -> return OrderOptionsComponent.clearSaveFlag(p1 as OrderOptionsViewModel)
        }
    }
}
