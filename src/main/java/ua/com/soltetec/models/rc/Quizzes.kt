/*
 * Describes quizzes read through Gson. Each quiz has a type, a source (the from field), a list of
 * conditions, an event name, title and description maps, and answer items. Each item carries its
 * own title map, an event value and a comment flag. Every field is nullable, so a missing key
 * leaves it null.
 */
package ua.com.soltetec.models.rc

import com.google.gson.annotations.SerializedName

data class Quizzes(
    val quizzes: List<Quiz>?
) {
    data class Quiz(
        val type: Type?,
        val from: From?,
        val conditions: List<Condition>?,
        val eventName: String?,
        val title: Map<String, String>?,
        val description: Map<String, String>?,
        val items: List<Item>?
    ) {
        enum class Type {
            /**
             * Upper- or lower-case spelling parses to the same constant, as in From and Condition.
             */
            @SerializedName(value = "CHOICE", alternate = ["choice"])
            CHOICE
        }

        enum class From {
            @SerializedName(value = "ORDER_IN_PROGRESS", alternate = ["order_in_progress"])
            ORDER_IN_PROGRESS
        }

        enum class Condition {
            @SerializedName(value = "FIRST_ORDER", alternate = ["first_order"])
            FIRST_ORDER
        }

        data class Item(
            val title: Map<String, String>?,
            val eventValue: String?,
            val comment: Boolean?
        )
    }
}
