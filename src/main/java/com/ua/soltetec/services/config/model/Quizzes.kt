/*
 * Gson model for quizzes read from config, where each Quiz carries a type, a From value,
 * conditions, an event name, title and description maps, and answer items. Every field at each
 * level is nullable, so callers must handle absent JSON keys.
 */
package com.ua.soltetec.services.config.model

import com.google.gson.annotations.SerializedName

data class Quizzes(val quizzes: List<Quiz>?) {
    data class Quiz(val type: Type?, val from: From?, val conditions: List<Condition>?,
                    val eventName: String?, val title: Map<String, String>?, val description: Map<String, String>?,
                    val items: List<Item>?) {
        data class Item(val title: Map<String, String>?, val eventValue: String?, val comment: Boolean?)

        enum class Condition {
            /**
             * The alternate value lets Gson accept the lowercase spelling too, and the From and
             * Type enums below follow the same pattern.
             */
            @SerializedName(value = "FIRST_ORDER", alternate = ["first_order"])
            FIRST_ORDER
        }

        enum class From {
            @SerializedName(value = "ORDER_IN_PROGRESS", alternate = ["order_in_progress"])
            ORDER_IN_PROGRESS
        }

        enum class Type {
            @SerializedName(value = "CHOICE", alternate = ["choice"])
            CHOICE
        }
    }
}
