/*
 * Wraps an optional User as this component's output value.
 */
package phoneconfirm

import ua.com.soltetec.models.User

data class Out(val user: User?)
