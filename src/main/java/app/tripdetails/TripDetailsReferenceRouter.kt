/*
 * Function object that invokes one instance method on a stored receiver, either a
 * TripDetailsComponent or a TripDetailsView depending on kind, and returns its result.
 * TripDetailsFeature builds one per channel binding, using kinds 0 to 6.
 */
package app.tripdetails

import addresses.PlaceOut
import app.helpdesk.chat.HelpdeskChatOut
import app.session2.SalesIqChat
import app.compose.layout.FieldUpdateOut
import ua.com.soltetec.components.menu.trips.tripdetails.TripDetailsComponent
import ua.com.soltetec.models.places.Place

/** Bound reference on [receiver]; [kind] selects the target method. */
class TripDetailsReferenceRouter(
    private val receiver: Any,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * The receiver is cast per kind, so pairing a kind with the wrong receiver type throws; kind 4
     * given a component is one example.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> (receiver as TripDetailsComponent).onBlackListItemOut(value as FieldUpdateOut)
            1 -> (receiver as TripDetailsComponent).onHelpdeskChatChildOut(value as HelpdeskChatOut)
            2 -> (receiver as TripDetailsComponent).onMyPlacesOut(value as PlaceOut)
            3 -> (receiver as TripDetailsComponent).onTeltaRixChildOut(value as Unit)
            4 -> (receiver as TripDetailsView).bindViewModel(value as TripDetailsViewModel)
            5 -> (receiver as TripDetailsComponent).onViewAction(value as OrderAction)
            6 -> {
                // Component actions for the view: only the support chat needs work here
                when (val componentAction = value as TripDetailsComponentAction) {
                    is StartZohoChat -> SalesIqChat.startChat(
                        componentAction.userName,
                        componentAction.phone,
                        componentAction.email,
                        componentAction.fcmToken
                    )
                    // Any other component action is ignored, and branch 6 always returns Unit.
                    EmptyAction.INSTANCE -> Unit
                }
                Unit
            }
            // Kind 7 and every kind not matched above call updateTemplate with a Place.
            7 -> (receiver as TripDetailsComponent).updateTemplate(value as Place)
            else -> (receiver as TripDetailsComponent).updateTemplate(value as Place)
        }
}
