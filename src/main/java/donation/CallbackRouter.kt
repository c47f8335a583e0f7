/*
 * Maps one input value to a result, with the mapping picked by kind when the router is built.
 * Kinds 0 to 3 go to DonationComponent, 5 to 7 to the intro and thanks alerts, 9 and 10 to
 * SelectPaymentComponent, 12 to GalleryComponent, and 15 onward to MenuComponent; 4, 8 and 11
 * return fixed values and 13 and 14 return the input unchanged. Each instance keeps its kind for
 * life, so the same router object always applies the same mapping.
 */
package donation

import app.core3.MainAction
import app.payment.callbacks.DefaultPaymentOption
import app.payment.callbacks.SelectPaymentViewModel
import app.menu.ComponentAction
import app.menu.MenuViewModel
import app.menu.OrdersViewModel
import app.util.holders.DefaultHolder
import donation.intro.MoreDetailsOut
import donation.thanks.DonationThanksAction
import ua.com.soltetec.components.donation.DonationComponent
import ua.com.soltetec.components.donation.alert.intro.DonationIntroAlertComponent
import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertComponent
import ua.com.soltetec.components.donation.payment.SelectPaymentComponent
import ua.com.soltetec.components.gallery.GalleryComponent
import ua.com.soltetec.components.menu.MenuComponent
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.order.Order

/**
 * kind is read on every call and never changes; any value not matched below, negatives and values
 * over 28 included, takes the last branch.
 */
internal class CallbackRouter(private val kind: Int) : (Any?) -> Any? {

    /**
     * Each cast is unchecked: an input of the wrong type, or null in any casting branch, throws
     * instead of returning.
     */
    override fun invoke(action: Any?): Any? {
        return when (kind) {
            0 -> DonationComponent.startOneTimeLoading(
                state = action as DonationUiState
            )
            1 -> DonationComponent.clearRegularLoading(
                state = action as DonationUiState
            )
            2 -> DonationComponent.googlePayErrorToast(
                toast = action as ToastModel
            )
            3 -> DonationComponent.clearLoadingAfterDonation(
                state = action as DonationUiState
            )
            // Kinds 4, 8 and 11 ignore the input and return the same constant on every call.
            4 -> OnBack.INSTANCE
            5 -> DonationIntroAlertComponent.mapOnViewActionState(
                action = action as MoreDetailsOut
            )
            6 -> DonationIntroAlertComponent.mapOnBackState(
                action = action as MoreDetailsOut
            )
            7 -> {
                // The input must be Unit itself for this cast to pass.
                DonationThanksAlertComponent.mapOnBackUnit(
                    action = action as Unit
                )
            }
            8 -> DonationThanksAction.ALTERNATE
            9 -> SelectPaymentComponent.mapLoadingState(
                state = action as SelectPaymentViewModel
            )
            10 -> SelectPaymentComponent.mapLoadedState(
                state = action as SelectPaymentViewModel
            )
            11 -> DefaultPaymentOption.INSTANCE
            12 -> GalleryComponent.mapHolder(
                action = action as DefaultHolder
            )
            // Kinds 13 and 14 return the input as given, null included, with no cast.
            13 -> action
            14 -> action
            // Several kinds share an input type but not a mapping: 17 and 21 both take an Order,
            // 15, 25, 26 and 28 a DeepLink, and 24, 27 and the fallback a ComponentAction, so the
            // kind alone decides which mapping runs.
            15 -> MenuComponent.passThroughDeepLinkOnUser(
                deepLink = action as DeepLink
            )
            16 -> MenuComponent.markStoriesShowed(
                action = action as LoyaltyProgramInfo
            )
            17 -> MenuComponent.defaultCreationOrderForPlaces(
                action = action as Order
            )
            18 -> MenuComponent.markMenuDescriptionShown(
                state = action as FeatureDescriptionState
            )
            19 -> MenuComponent.clearProfileDescriptionState(
                menu = action as MenuViewModel
            )
            20 -> MenuComponent.resetViewState(
                action = action as MainAction
            )
            21 -> MenuComponent.defaultCreationOrderOnViewAction(
                action = action as Order
            )
            22 -> MenuComponent.markOrdersNotRead(
                action = action as OrdersViewModel
            )
            23 -> MenuComponent.returnHelpState(
                action = action as MainAction
            )
            24 -> MenuComponent.toDefaultStateActionAfterDeepLink(
                menu = action as ComponentAction
            )
            25 -> MenuComponent.emptyDeepLinkAfterDonationCheck(
                action = action as DeepLink
            )
            26 -> MenuComponent.emptyDeepLinkAfterHelpdesk(
                menu = action as DeepLink
            )
            27 -> MenuComponent.emptyActionOnOrderSelect(
                menu = action as ComponentAction
            )
            28 -> MenuComponent.emptyDeepLinkAfterOrders(
                action = action as DeepLink
            )
            else -> MenuComponent.emptyActionAfterLoyalty(
                menu = action as ComponentAction
            )
        }
    }
}
