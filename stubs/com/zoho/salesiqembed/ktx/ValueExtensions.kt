// Stand-in for the Zoho SalesIQ SDK's null and JSON helpers (com.zoho.salesiqembed.ktx, not served).
package com.zoho.salesiqembed.ktx

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

fun Any?.isNotNull(): Boolean = this != null

fun Any?.isNull(): Boolean = this == null

fun Boolean?.orFalse(): Boolean = this ?: false

fun Int?.orZero(): Int = this ?: 0

fun Boolean?.orTrue(): Boolean = this ?: true

fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0

fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L

/** The number that the text spells, 0 when it spells none. */
fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0

fun String?.toLongOrZero(): Long = this?.trim()?.toLongOrNull() ?: 0L

/** The element's text, or null when it is not a JSON primitive. */
fun JsonElement.asStringSafe(): String? = if (isJsonPrimitive) asString else null

/** The element's boolean, or null when it is not a JSON primitive. */
fun JsonElement.asBooleanSafe(): Boolean? = if (isJsonPrimitive) asBoolean else null

/** The element as an object, or null when it is none. */
fun JsonElement.asJsonObjectSafe(): JsonObject? = if (isJsonObject) asJsonObject else null

/** The element as an array, or null when it is none. */
fun JsonElement.asJsonArraySafe(): JsonArray? = if (isJsonArray) asJsonArray else null

/** The text parsed as a JSON object, or null when it is no JSON object. */
fun String.toJsonObject(): JsonObject? =
    try {
        JsonParser.parseString(this).asJsonObjectSafe()
    } catch (e: RuntimeException) {
        null
    }

/** Null when the text is not JSON of that type. */
fun <T> Gson.fromJsonSafe(json: String?, classOfT: Class<T>): T? =
    try {
        fromJson(json, classOfT)
    } catch (e: RuntimeException) {
        null
    }

/** Null when the element is not JSON of that type. */
fun <T> Gson.fromJsonSafe(json: JsonElement?, classOfT: Class<T>): T? =
    try {
        fromJson(json, classOfT)
    } catch (e: RuntimeException) {
        null
    }

/** Null when the text is not JSON of that type. */
fun <T> Gson.fromJsonSafe(json: String?, typeOfT: java.lang.reflect.Type): T? =
    try {
        fromJson<T>(json, typeOfT)
    } catch (e: RuntimeException) {
        null
    }

/** Whether the text holds an emoji or another picture sign. */
fun String?.containsReactions(): Boolean =
    this?.codePoints()?.anyMatch { Character.getType(it) == Character.OTHER_SYMBOL.toInt() || Character.isSupplementaryCodePoint(it) } ?: false

/** Whether the text is there and not empty. */
fun String?.isNotNullAndEmpty(): Boolean = !isNullOrEmpty()
