/*
 * Loads the driver's detail list for an order and turns each titled, typed entry into display
 * text. getQueryParameters fills the order id into the path that overridePath returns. toModel
 * then drops null entries and turns each remaining entry into a title plus StringArgs.
 */
package ua.com.soltetec.api.order

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.FullDriverInfo
import app.session2.StringArgs

class GetFullDriverInfo :
    ApiRequestGet<Long, FullDriverInfo, GetFullDriverInfo.FullDriverInfoDto>(
        "api/v1/client/orders/%s/driver/fullinfo",
        FullDriverInfoDto::class
    ) {

    private lateinit var finalPath: String

    override fun overridePath() = finalPath

    @Keep
    data class FullDriverInfoDto(val info: List<FullDriverInfoItemDto?>?) {
        /**
         * A missing list stays null in FullDriverInfo instead of becoming empty; otherwise the
         * non-null items are copied into an ArrayList.
         */
        fun toModel(): FullDriverInfo {

            val items = info
                ?.mapNotNull { it?.toModel() }
                ?.let { ArrayList<FullDriverInfo.FullDriverInfoItem>(it) }

            return FullDriverInfo(items)
        }

        data class FullDriverInfoItemDto(val title: String?, val type: String?, val value: String?) {

            /**
             * A null title becomes an empty string.
             */
            fun toModel() = FullDriverInfo.FullDriverInfoItem(title.orEmpty(), createStringArgs(type, value))

            /**
             * String passes value through. Boolean becomes a yes/no resource, yes only when
             * value equals "true", case ignored. Any other type gives empty text.
             */
            private fun createStringArgs(type: String?, value: String?): StringArgs = when(type) {
                "String" -> StringArgs(value.orEmpty())
                "Boolean" -> if (value?.equals("true", ignoreCase = true) == true) StringArgs(R.string.buttons_yes) else StringArgs(R.string.buttons_no)
                else -> StringArgs("")
            }
        }
    }

    override fun fetchOutput(input: Long, dto: FullDriverInfoDto): FullDriverInfo = dto.toModel()

    /**
     * Sends no query parameters and only stores the path: id 15 gives
     * "api/v1/client/orders/15/driver/fullinfo".
     */
    override fun getQueryParameters(input: Long): Map<String, String> {
        finalPath = String.format(path, input)
        return hashMapOf()
    }
}
