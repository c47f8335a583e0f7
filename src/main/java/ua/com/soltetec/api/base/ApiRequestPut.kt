/*
 * Base for PUT requests with a string-map body. execute passes getBody's map to put. The
 * completion receives the error plus fetchOutput's result, or null without a response.
 */
package ua.com.soltetec.api.base

import app.mvi.ErrorResponse
import kotlin.reflect.KClass

abstract class ApiRequestPut<TInput, TOutput, TDto : Any>(
    path: String, dtoClass: KClass<TDto>
) : ApiRequest<TInput, TOutput, TDto>(path, dtoClass) {
    override fun execute(input: TInput, completion: (ErrorResponse?, TOutput?) -> Unit) {
        put(getBody(input)) { error, response ->
            completion.invoke(error, response?.let { fetchOutput(input, it) })
        }
    }

    abstract fun getBody(input: TInput): Map<String, String>
}
