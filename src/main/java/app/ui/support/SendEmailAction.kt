/*
 * Command carrying the user's name, phone and the support address for an email.
 */
package app.ui.support

data class SendEmailAction(
  val userName: String,
  val phone: String,
  val supportEmail: String
) : BackClickListener() {
  override fun toString(): String =
    "SendEmail(userName=$userName, phone=$phone, supportEmail=$supportEmail)"
}
