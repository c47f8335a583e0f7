/*
 * Fetches the profile's optional fields and converts the nullable response DTO into the
 * ProfileAddInfo model; SetProfileAddInfo reuses the same DTO for both its request and its
 * response.
 */
package ua.com.soltetec.api.account.settings.addinfo

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.ProfileAddInfo

class GetProfileAddInfo : ApiRequestGet<Unit, ProfileAddInfo, GetProfileAddInfo.ProfileAddInfoDto>("api/client/account/profile", ProfileAddInfoDto::class) {

    /**
     * The input is unused, and the result is only the converted DTO.
     */
    override fun fetchOutput(input: Unit, dto: ProfileAddInfoDto) = dto.toModel()

    data class ProfileAddInfoDto(
        val dateOfBirth: String?,
        val sex: String?,
        val children: Boolean?,
        val animals: Boolean?,
        val car: Boolean?,
        val noMusic: Boolean?,
        val silentDriver: Boolean?,
    ) {

        fun toModel(): ProfileAddInfo {
            // Parses dd.MM.yyyy, so 05.03.1990 becomes 5 March 1990. A date that cannot be parsed
            // becomes null rather than failing. Sex values other than male, female or other also
            // become null, and the booleans pass through unchanged.
            val df = SimpleDateFormat("dd.MM.yyyy", Locale.US)
            return ProfileAddInfo(
                try { dateOfBirth?.let { df.parse(it) } } catch (e: ParseException) { null },
                when(sex){
                    "male" -> ProfileAddInfo.Sex.MALE
                    "female" -> ProfileAddInfo.Sex.FEMALE
                    "other" -> ProfileAddInfo.Sex.OTHER
                    else -> null
                },
                children,
                animals,
                car,
                noMusic,
                silentDriver
            )
        }
    }
}
