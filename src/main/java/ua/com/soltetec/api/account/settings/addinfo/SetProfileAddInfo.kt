/*
 * Saves the profile's optional fields by converting the model into the shared DTO and sending it
 * as a JSON request body, then converts the DTO in the response back into the model.
 */
package ua.com.soltetec.api.account.settings.addinfo

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import ua.com.soltetec.api.base.ApiRequestPutData
import ua.com.soltetec.models.ProfileAddInfo

import app.session2.DateFormatter

class SetProfileAddInfo : ApiRequestPutData<ProfileAddInfo, ProfileAddInfo, GetProfileAddInfo.ProfileAddInfoDto>("api/client/account/profile", GetProfileAddInfo.ProfileAddInfoDto::class) {
    /**
     * Returns the response DTO converted by toModel; the input is unused.
     */
    override fun fetchOutput(input: ProfileAddInfo, dto: GetProfileAddInfo.ProfileAddInfoDto): ProfileAddInfo = dto.toModel()

    /**
     * Serializes the DTO with the given Gson and marks the body as UTF-8 JSON; the date is written
     * with DateFormatter.DAY_MONTH_YEAR.
     */
    override fun processRequestBody(input: ProfileAddInfo, gson: Gson) = gson.toJson(input.run {
        GetProfileAddInfo.ProfileAddInfoDto(
            dateOfBirth?.let { DateFormatter.DAY_MONTH_YEAR.format(it) },
            when(sex){
                // These are the same strings that GetProfileAddInfo parses, so a sex value keeps
                // its meaning when it is saved and then fetched again.
                ProfileAddInfo.Sex.MALE -> "male"
                ProfileAddInfo.Sex.FEMALE -> "female"
                ProfileAddInfo.Sex.OTHER -> "other"
                null -> null
            },
            children,
            animals,
            car,
            noMusic,
            silentDriver
        )
    }).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
