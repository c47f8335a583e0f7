/*
 * Deletes one optional profile field by turning the chosen field into a path segment while query
 * parameters are built, then returning that path as the request path.
 */
package ua.com.soltetec.api.account.settings.addinfo

import ua.com.soltetec.api.base.ApiRequestDelete
import ua.com.soltetec.models.ProfileAddInfo

class DeleteProfileAddInfo : ApiRequestDelete<ProfileAddInfo.Field, Unit, Unit>("api/client/account/profile/field/%s", Unit::class) {

    /**
     * Set by getQueryParameters; overridePath throws if it reads this before then, because the
     * field is lateinit.
     */
    private lateinit var finalPath: String

    override fun getQueryParameters(input: ProfileAddInfo.Field): Map<String, String> {
        // For example, SEX gives the segment sex, which is formatted into the inherited path;
        // every Field constant needs a branch here or the code will not compile.
        val fieldPath: String = when(input){
            ProfileAddInfo.Field.DATE_OF_BIRTH -> "dateOfBirth"
            ProfileAddInfo.Field.SEX -> "sex"
            ProfileAddInfo.Field.CHILDREN -> "children"
            ProfileAddInfo.Field.ANIMALS -> "animals"
            ProfileAddInfo.Field.CAR -> "car"
            ProfileAddInfo.Field.NO_MUSIC -> "noMusic"
            ProfileAddInfo.Field.SILENT_DRIVER -> "silentDriver"

        }
        finalPath = path.format(fieldPath)
        return emptyMap()
    }

    override fun overridePath(): String = finalPath
}
