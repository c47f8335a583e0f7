/*
 * Base for DELETE requests. execute builds query parameters from the input and calls delete. Any
 * response is passed through fetchOutput, and the completion then receives it along with the
 * error.
 */
package ua.com.soltetec.api.base

import app.mvi.ErrorResponse
import kotlin.reflect.KClass

abstract class ApiRequestDelete<TInput, TOutput, TDto : Any>(
    path: String, dtoClass: KClass<TDto>
) : ApiRequest<TInput, TOutput, TDto>(path, dtoClass) {

    override fun execute(input: TInput, completion: (ErrorResponse?, TOutput?) -> Unit) {
        delete(
            params = getQueryParameters(input),
            callback = { error, response ->
                completion.invoke(error, response?.let { fetchOutput(input, it) })
            }
        )
    }

    /**
     * Subclasses must supply this, because it is the only part of the request built from the
     * input.
     */
    abstract fun getQueryParameters(input: TInput): Map<String, String>

}
