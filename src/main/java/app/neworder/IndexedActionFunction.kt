/*
 * Acts as a one-argument function whose behaviour is fixed by the index passed at construction.
 * Each call casts the untyped input to the type its branch expects. For indexes 0 to 21 it then
 * hands the input to a NewOrderComponent call and returns that call's result. For 22 and above it
 * only checks that the input is a NewOrderAction and returns a fixed action object. Whoever
 * creates the function must pair each index with a matching input type.
 */
package app.neworder

import app.core3.MainAction
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.models.promo.WelcomePromoCodesByCity
import ua.com.soltetec.models.promo.donation.DonationState

/**
 * Function whose behaviour is selected by the index it was created with.
 */
class IndexedActionFunction(val index: Int) : (Any?) -> Any? {
    /**
     * Each branch's cast statement also smart-casts input for the following line, so a wrong or
     * null input throws at the cast, before NewOrderComponent is reached.
     */
    override fun invoke(input: Any?): Any? {
        return when (index) {
            // For example, IndexedActionFunction(0) given a Route returns
            // NewOrderComponent.onInputPlaceClick(route), while given a DeepLink it throws
            // instead.
            0 -> {
                input as Route
                NewOrderComponent.onInputPlaceClick(input)
            }
            1 -> {
                input as NewOrderComponentSettings
                NewOrderComponent.setupPaymentMethodViewModel(input)
            }
            // Indexes 2, 4, 7 and 11 all take an OrderViewModel, so only the index decides which
            // handler receives it.
            2 -> {
                input as OrderViewModel
                NewOrderComponent.onOrderUpdate(input)
            }
            3 -> {
                input as Boolean
                NewOrderComponent.setDarkTheme(input)
            }
            4 -> {
                input as OrderViewModel
                NewOrderComponent.onEnterPromoCodeClick(input)
            }
            5 -> {
                input as DeepLink
                NewOrderComponent.onDeepLinkHandle(input)
            }
            6 -> {
                input as DeepLink
                NewOrderComponent.processDeepLink(input)
            }
            7 -> {
                input as OrderViewModel
                NewOrderComponent.onWelcomeStartWithDiscount(input)
            }
            // Indexes 8, 10 and 17 share the MainAction input type but reach different handlers.
            8 -> {
                input as MainAction
                NewOrderComponent.onMainAction(input)
            }
            9 -> {
                input as WelcomePromoCodesByCity
                NewOrderComponent.setWelcomePromoCodes(input)
            }
            10 -> {
                input as MainAction
                NewOrderComponent.showError(input)
            }
            11 -> {
                input as OrderViewModel
                NewOrderComponent.checkOrder(input)
            }
            // Index 12 takes the wrapping NewOrderOptions, while 18 and 19 take a bare
            // OrderOptions.
            12 -> {
                input as NewOrderOptions
                NewOrderComponent.onOrderSuccess(input)
            }
            // Indexes 13 to 16 and 20 all expect a ToastModel.
            13 -> {
                input as ToastModel
                NewOrderComponent.onDisplayedToast(input)
            }
            14 -> {
                input as ToastModel
                NewOrderComponent.showToast(input)
            }
            15 -> {
                input as ToastModel
                NewOrderComponent.showSuccessOrder(input)
            }
            16 -> {
                input as ToastModel
                NewOrderComponent.showErrorToast(input)
            }
            17 -> {
                input as MainAction
                NewOrderComponent.setLiquidPaymentMethods(input)
            }
            18 -> {
                input as OrderOptions
                NewOrderComponent.openPaymentDialog(input)
            }
            19 -> {
                input as OrderOptions
                NewOrderComponent.showImmediateOrderSorryMessage(input)
            }
            20 -> {
                input as ToastModel
                NewOrderComponent.hideToast(input)
            }
            21 -> {
                input as DonationState
                NewOrderComponent.onDonationButtonClick(input)
            }
            // From here on the input is cast but never used, so the result does not depend on
            // which action is passed.
            22 -> {
                input as NewOrderAction
                OnClickLastPlaceIcon.INSTANCE
            }
            23 -> {
                input as NewOrderAction
                OnClickFirstPlaceIcon.instance
            }
            24 -> {
                input as NewOrderAction
                AddTemplateClickEvent.INSTANCE
            }
            25 -> {
                input as NewOrderAction
                LoyaltyProgramEvent.INSTANCE
            }
            26 -> {
                input as NewOrderAction
                OnClickDonationButton.instance
            }
            27 -> {
                input as NewOrderAction
                OnClickDeleteLastPlace.instance
            }
            28 -> {
                input as NewOrderAction
                StarClickEvent.INSTANCE
            }

            else -> {
                input as NewOrderAction
                StarClickEvent.INSTANCE
            }
        }
    }
}
