/*
 * Holds the data the profile screen displays, with defaults that describe an empty profile: no
 * name, avatar or email, zero rating, bonuses and rides, and all sign-in options off. Being a data
 * class, it is updated through copy rather than changed in place.
 */
package app.profile

/**
 * phone is the only text field that cannot be null, and it defaults to empty. emailConfirmed
 * defaults to true.
 */
data class ProfileState(
    val inProgress: Boolean = false,
    val avatar: String? = null,
    val rating: Float = 0.0f,
    val bonuses: Float = 0.0f,
    val loyaltyProgramEnabled: Boolean = false,
    val rides: Int = 0,
    val name: String? = null,
    val phone: String = "",
    val email: String? = null,
    val emailConfirmed: Boolean = true,
    val isFacebookAuthEnabled: Boolean = false,
    val facebookName: String? = null,
    val isGoogleAuthAllowed: Boolean = false,
    val googleName: String? = null,
    val addInfoAvailable: Boolean = false,
    val noMusic: Boolean = false,
    val silentDriver: Boolean = false,
    val featureDescription: FeatureDescription = FeatureDescription(false, false)
) {
    override fun toString(): String {
        // Lists all eighteen fields in declaration order, but under the label ViewModel rather
        // than ProfileState.
        return "ViewModel(inProgress=$inProgress, avatar=$avatar, rating=$rating, bonuses=$bonuses" +
                ", loyaltyProgramEnabled=$loyaltyProgramEnabled, rides=$rides, name=$name, phone=$phone, email=$email" +
                ", emailConfirmed=$emailConfirmed, isFacebookAuthEnabled=$isFacebookAuthEnabled, facebookName=$facebookName" +
                ", isGoogleAuthAllowed=$isGoogleAuthAllowed, googleName=$googleName, addInfoAvailable=$addInfoAvailable, noMusic=$noMusic" +
                ", silentDriver=$silentDriver, featureDescription=$featureDescription)"
    }
}
