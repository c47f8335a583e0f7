/*
 * An effect carrying a User and a MessagingToken, subtyping DriverWaitEffect.
 */
package driverwait

import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.User

data class OpenZoho(val user: User, val messagingToken: MessagingToken): DriverWaitEffect()
