/*
 * Base for PUT requests with a JSON body. execute asks processRequestBody to turn the input into
 * an application/json UTF-8 body using this instance's Gson, then sends it with put. A non-null
 * response is mapped through fetchOutput for the completion.
 */
package ua.com.soltetec.api.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.mvi.ErrorResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ua.com.soltetec.api.base.adapter.GsonUTCDateAdapter
import java.util.Date
import kotlin.reflect.KClass

abstract class ApiRequestPutData<TInput, TOutput, TDto : Any>(
    path: String, dtoClass: KClass<TDto>
) : ApiRequest<TInput, TOutput, TDto>(path, dtoClass) {

    private val gson: Gson = GsonBuilder().apply {
        registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
    }.create()

    override fun execute(input: TInput, completion: (ErrorResponse?, TOutput?) -> Unit) {
        put(processRequestBody(input, gson)) { error, response ->
            completion.invoke(error, response?.let { fetchOutput(input, it) })
        }
    }

    open fun getHeaders(input: TInput): Map<String, String> = HashMap()

    open fun getQueryParameters(input: TInput): Map<String, String> = HashMap()

    /**
     * Receives the class's private Gson, so overrides keep the Date adapter without building their
     * own. By default the whole input is serialized.
     */
    open fun processRequestBody(
        input: TInput,
        gson: Gson
    ): RequestBody = gson.toJson(input)
        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

}
