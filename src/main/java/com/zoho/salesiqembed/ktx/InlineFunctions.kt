package com.zoho.salesiqembed.ktx

import com.google.gson.t_2

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Whatever the block returns is sent through toString() as the UTF-8 JSON body.
 */
inline fun buildRequestBody(block: t_2.() -> t_2): RequestBody {
    return block(t_2()).toString()
        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

}
