/*
 * Screen state for the view: a progress flag plus nullable date of birth, sex and yes/no answers.
 * All default to null, as in the instance registered for the view-model channel.
 */
package app.profile.addinfo

import java.util.Date
import ua.com.soltetec.models.ProfileAddInfo

data class ProfileAddInfoViewModel(
    val inProgress: Boolean = false,
    val dateOfBirth: Date? = null,
    val sex: ProfileAddInfo.Sex? = null,
    val children: Boolean? = null,
    val animals: Boolean? = null,
    val car: Boolean? = null,
) {
    override fun toString(): String =
        "ViewModel(inProgress=$inProgress, dateOfBirth=$dateOfBirth, sex=$sex, children=$children, animals=$animals, car=$car)"
}
