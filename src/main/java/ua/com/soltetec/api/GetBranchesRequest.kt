/*
 * Fetches a list of strings with a GET to a fixed HTTPS URL through the application's shared
 * OkHttp client. Gson parses the reply body into ResponseDto using a cached parameterized type. An
 * ok reply passes its data to the completion. Network failures, unreadable bodies and ok=false all
 * surface as an error with code -1. Both execute variants lead into request, which runs
 * asynchronously.
 */
package ua.com.soltetec.api

import com.google.gson.GsonBuilder

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

import app.mvi.ErrorResponse
import app.mvi.ExecutableAction

import kotlin.reflect.KClass

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

import ua.com.soltetec.ClientApplication

class GetBranchesRequest : ExecutableAction<Unit, List<String>> {

    /**
     * Always false, even while a call is pending.
     */
    override fun isInProgress(): Boolean = false

    private data class ResponseDto (
        val ok: Boolean = false,
        val data: List<String>? = null
    )

    private val gson = GsonBuilder().create()

    /**
     * Caches one parameterized type per class, so each is built once.
     */
    private val typeMap = ConcurrentHashMap<Type, Type>()

    @Suppress("SameParameterValue")
    private fun mapError(error: String): Int {
        /**
         * Every error string maps to -1.
         */
        return -1
    }

    private fun <TData : Any> parse(response: Response, cls: KClass<TData>): ResponseDto? {
        var type = typeMap[cls.java]
        if (type == null) {
            // Parameterized ResponseDto type with cls as its type argument, cached per class
            typeMap.putIfAbsent(cls.java, object : ParameterizedType {

                private val argTypes = arrayOf<Type>(
                    cls.java
                )

                override fun getActualTypeArguments(): Array<Type> {
                    return argTypes
                }

                override fun getOwnerType(): Nothing? {
                    return null
                }

                override fun getRawType(): Class<*> {
                    return ResponseDto::class.java
                }
            })
            // Re-read after putIfAbsent so that racing threads all use the instance that won.
            type = typeMap[cls.java]
        }

        // A null body fails the !! and, like any read or JSON error, yields null.
        return try {
            gson.fromJson(response.body!!.string(), type)
        } catch (e: Throwable) {
            null
        }
    }

    override fun execute(input: Unit, completion: (ErrorResponse?, List<String>?) -> Unit) {
        // On error dto is null, so the completion gets a null list.
        request { error, dto ->

            completion?.invoke(error, dto?.data)

        }
    }

    override fun execute(input: Unit, completion: (Int, ErrorResponse?, List<String>?) -> Unit): Int {
        // Always reports 0, both as the first argument and as the return value.
        execute(input) { error, data -> completion(0, error, data) }
        return 0
    }

    private fun request(callback: (ErrorResponse?, ResponseDto?) -> Unit) {
        val url = HttpUrl.Builder()
            .scheme("https")
            .host("sandbox.service.example")
            .port(443)
            .addPathSegment("f4a664b0")
            .toString()

        val request = Request.Builder()
            .url(url)
            .method("GET", null)
            .build()

        // enqueue returns at once, and the callbacks run later on an OkHttp thread.
        ClientApplication.httpClient.value.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(
                    ErrorResponse(mapError("API_REQUEST_FAILURE"), null),
                    null
                )
            }

            override fun onResponse(call: Call, response: Response) {
                val dto = parse(response, ResponseDto::class)
                // The HTTP status is not checked; only the parsed ok flag decides success.
                if (dto != null && dto.ok) {
                    callback(null, dto)
                } else {
                    callback(ErrorResponse(-1, null), null)
                }
            }

        })
    }
}
