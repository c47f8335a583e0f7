/*
 * Three settings; with no SerializedName, Gson matches these exact uppercase constant names.
 */
package com.ua.soltetec.services.config.model

enum class OrderCreationEvaluation {
    OFF,
    ON,
    FIRST_ORDER
}
