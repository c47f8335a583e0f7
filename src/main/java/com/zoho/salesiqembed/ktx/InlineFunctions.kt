/*
 * Builds a JSON request body: the block gets a fresh JsonObject, and the object it returns is
 * serialised with a UTF-8 JSON media type.
 */
package com.zoho.salesiqembed.ktx

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

inline fun buildRequestBody(block: JsonObject.() -> JsonObject): RequestBody {
    return block(JsonObject()).toString()
        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

}
