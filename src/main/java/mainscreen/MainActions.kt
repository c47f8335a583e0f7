package mainscreen

import app.core3.MainAction
import app.core3.NoArgEvent

/**
 * The main component's own actions on the main action channel; the map components and the main
 * view know the same events by their NoArgEvent names.
 */
object MainActions {
    @JvmField
    val Login: MainAction = NoArgEvent.EventLogin
    @JvmField
    val Logout: MainAction = NoArgEvent.EventUserLoggedOut
    @JvmField
    val LocationShown: MainAction = NoArgEvent.CENTER_CURRENT_LOCATION
    @JvmField
    val CenterRoute: MainAction = NoArgEvent.FIT_ROUTE_BOUNDS
    @JvmField
    val NavigateToDriver: MainAction = NoArgEvent.FIT_TWO_POINTS
    @JvmField
    val OpenStoreFailed: MainAction = NoArgEvent.EventOpenStoreFailed
    @JvmField
    val AllPointsContained: MainAction = NoArgEvent()
    @JvmField
    val PointsNotContained: MainAction = NoArgEvent()
    @JvmField
    val StartZohoChat: MainAction = NoArgEvent()
}
