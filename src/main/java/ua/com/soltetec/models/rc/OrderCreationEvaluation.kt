/*
 * Gson maps the JSON strings off, on and firstOrder onto these three constants.
 */
package ua.com.soltetec.models.rc

import com.google.gson.annotations.SerializedName

enum class OrderCreationEvaluation {
    @SerializedName("off")
    OFF,
    @SerializedName("on")
    ON,
    @SerializedName("firstOrder")
    FIRST_ORDER,
}
