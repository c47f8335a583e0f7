/*
 * Enumerates create-order view variants, which Gson reads from the JSON strings "0" through "3".
 */
package com.ua.soltetec.services.config.model

import com.google.gson.annotations.SerializedName

enum class CreateOrderViewType {
    @SerializedName("0")
    BASE,

    @SerializedName("1")
    VARIANT_1,

    @SerializedName("2")
    VARIANT_2,

    @SerializedName("3")
    VARIANT_3
}
