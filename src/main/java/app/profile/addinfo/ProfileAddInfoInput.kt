/*
 * Wraps the ProfileAddInfo the component is created from; toString prints In(...).
 */
package app.profile.addinfo

import ua.com.soltetec.models.ProfileAddInfo

data class ProfileAddInfoInput(
    val profileAddInfo: ProfileAddInfo
) {
    override fun toString(): String = "In(profileAddInfo=$profileAddInfo)"
}
