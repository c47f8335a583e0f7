/*
 * Wraps a ProfileAddInfo result; toString prints Out(...) instead of the class name.
 */
package app.profile.addinfo

import ua.com.soltetec.models.ProfileAddInfo

data class ProfileAddInfoOutput(
    val profileAddInfo: ProfileAddInfo
) {
    override fun toString(): String = "Out(profileAddInfo=$profileAddInfo)"
}
