/*
 * Base for POST requests with a JSON body. execute serializes the input with Gson, wraps it as an
 * application/json UTF-8 body and posts it with getHeaders. A non-null response goes through
 * fetchOutput before the completion runs.
 */
package ua.com.soltetec.api.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.mvi.ErrorResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import ua.com.soltetec.api.base.adapter.GsonUTCDateAdapter
import java.util.Date
import kotlin.reflect.KClass

abstract class ApiRequestPostData<TInput, TOutput, TDto : Any>(
    path: String, dtoClass: KClass<TDto>
) : ApiRequest<TInput, TOutput, TDto>(path, dtoClass) {

    /**
     * Each request instance builds its own Gson, with Date values handled by GsonUTCDateAdapter.
     */
    val gson: Gson = GsonBuilder().apply {
        registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
    }.create()

    override fun execute(input: TInput, completion: (ErrorResponse?, TOutput?) -> Unit) {
        post(
            body = getRequestBodyJson(input)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
            headers = getHeaders(input),
            callback = { error, response ->
                completion.invoke(error, response?.let { fetchOutput(input, it) })
            }
        )
    }

    open fun getHeaders(input: TInput): Map<String, String> = HashMap()

    open fun getQueryParameters(input: TInput): Map<String, String> = HashMap()

    /**
     * Serializes the whole input object; override this to send a different shape.
     */
    open fun getRequestBodyJson(input: TInput): String {
        return gson.toJson(input)
    }

}
