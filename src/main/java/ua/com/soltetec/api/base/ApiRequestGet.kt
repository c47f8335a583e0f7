/*
 * Base for GET requests. execute passes the query parameters and headers built from the input to
 * get. The completion receives the error plus fetchOutput's result, or null when no response
 * arrived.
 */
package ua.com.soltetec.api.base

import app.mvi.ErrorResponse
import kotlin.reflect.KClass

abstract class ApiRequestGet<TInput, TOutput, TDto : Any>(
    path: String, dtoClass: KClass<TDto>
) : ApiRequest<TInput, TOutput, TDto>(path, dtoClass) {
    override fun execute(input: TInput, completion: (ErrorResponse?, TOutput?) -> Unit) {
        get(getQueryParameters(input), getHeaders(input)) { error, response ->
            completion.invoke(error, response?.let { fetchOutput(input, it) })
        }
    }

    open fun getQueryParameters(input: TInput): Map<String, String> = HashMap()

    open fun getHeaders(input: TInput): Map<String, String> = HashMap()
}
