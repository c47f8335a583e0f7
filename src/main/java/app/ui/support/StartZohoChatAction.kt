/*
 * Command to start a SalesIQ chat; its nullable user details and messaging token are passed on
 * unchanged.
 */
package app.ui.support

data class StartZohoChatAction(
  val userName: String?,
  val phone: String?,
  val email: String?,
  val fcmToken: String?
) : BackClickListener() {
  override fun toString(): String =
    "StartZohoChat(userName=$userName, phone=$phone, email=$email, fcmToken=$fcmToken)"
}
