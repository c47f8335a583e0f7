/*
 * Base for POST requests whose body is a string map from getBody. execute sends that body with
 * getHeaders to post. A non-null response is converted through fetchOutput before the completion
 * is called.
 */
package ua.com.soltetec.api.base

import app.mvi.ErrorResponse
import kotlin.reflect.KClass

abstract class ApiRequestPost<TInput, TOutput, TDto : Any>(
    path: String, dtoClass: KClass<TDto>
) : ApiRequest<TInput, TOutput, TDto>(path, dtoClass) {

    override fun execute(input: TInput, completion: (ErrorResponse?, TOutput?) -> Unit) {
        post(
            body = getBody(input),
            headers = getHeaders(input),
            callback = { error, response ->
                completion.invoke(error, response?.let { fetchOutput(input, it) })
            }
        )
    }

    /**
     * Required for each request; every value must already be turned into a string.
     */
    abstract fun getBody(input: TInput): Map<String, String>

    open fun getHeaders(input: TInput): Map<String, String> = HashMap<String, String>()

    open fun getQueryParameters(input: TInput): Map<String, String> = HashMap()

}
