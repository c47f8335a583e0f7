/*
 * Function object whose fixed kind picks what it does with its one argument. Kinds 0 to 17 cast
 * the argument to the type a MenuComponent helper expects and return that helper's result. Kinds
 * 18 to 28, and every other kind, ignore the argument and return a fixed action instance.
 */
package app.menu

import app.core3.MainAction
import ua.com.soltetec.components.menu.MenuComponent
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.order.Order

class MenuActionHandler(val kind: Int) : (Any?) -> Any?{
    /**
     * kind is set at construction, so an instance always takes the same branch. In kinds 0 to 17,
     * a null argument or one of another type makes the cast throw.
     */
    override fun invoke(p1: Any?): Any? = when(kind){
        0->MenuComponent.emptyDeepLinkAfterNewsDetails(p1 as DeepLink)
        1 -> MenuComponent.defaultCreationOrderForTrips(p1 as Order)
        2-> {
            MenuComponent.emptyActionAfterUserProfile(p1 as ComponentAction)
        }
        3-> MenuComponent.emptyDeepLinkAfterProfile(p1 as DeepLink)
        4-> {
            MenuComponent.emptyActionAfterSupportLoyalty(p1 as ComponentAction)
        }
        5-> {
            MenuComponent.emptyActionAfterSupport(p1 as ComponentAction)
        }
        6-> {
            MenuComponent.emptyDeepLinkAfterSupportCheck(p1 as DeepLink)
        }
        7 -> {
            MenuComponent.emptyActionAfterDonationState(p1 as ComponentAction)
        }
        8 -> {
            MenuComponent.emptyDeepLinkAfterDonation(p1 as DeepLink)
        }
        9 -> {
            MenuComponent.toDefaultStateAction(p1 as ComponentAction)
        }

        10 -> {
            MenuComponent.emptyDeepLinkAfterNews(p1 as DeepLink)
        }
        11-> {
            MenuComponent.emptyActionAfterTrips(p1 as ComponentAction)
        }
        12-> {
            MenuComponent.emptyDeepLinkAfterTrips(p1 as DeepLink)

        }
        13-> {
            MenuComponent.resetClientSettingsState(p1 as MenuViewModel)

        }
        14-> {
            MenuComponent.emptyDeepLinkAfterLoyalty(p1 as DeepLink)
        }
        15-> MenuComponent.passThroughAuthState(p1 as MainAction)
        16-> {
            MenuComponent.resetActionAfterMyAddresses(p1 as ComponentAction)
        }
        17-> {
            MenuComponent.emptyDeepLinkAfterAddresses(p1 as DeepLink)

        }
        18->{ LoginAction.instance

        }
        19 -> CreateOrderAction.instance

        20->OpenBecomeDriverAction.instance
        // Kinds 21, 22 and 23 all map to the same ChoiceSupportAction.instance.
        21->ChoiceSupportAction.instance
        22->ChoiceSupportAction.instance
        23->ChoiceSupportAction.instance
        24-> SupportAction.instance
        25->DonationAction.instance
        26->UserProfileAction.instance
        27->MyTripsAction.instance
        28->MyAddressesAction.instance
        else -> PaymentAction.instance
    }
}
