/*
 * Component action holding optional user contact details and an FCM token.
 */
package app.tripdetails

data class StartZohoChat(
    val userName: String?,
    val phone: String?,
    val email: String?,
    val fcmToken: String?
) : TripDetailsComponentAction()
