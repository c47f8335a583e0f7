/*
 * Holds the lists of interceptors, mappers, keyers, fetcher factories and decoder factories that
 * make up the image pipeline, and turns request data into cache keys. mapData walks the mappers in
 * list order, converting the current data whenever a mapper's type matches it. The keyer and
 * fetcher initializers run only on first access.
 */
package app.image

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.compose.ui.util.fastForEach
import app.data.PathData
import app.map.Mapper
import app.map.MapperKind
import app.request.RequestOptions
import app.storage.CacheKeyFactory
import java.io.File
import kotlin.reflect.KClass

/**
 * A registry of [interceptors], [mappers], [keyers], [fetcherFactories] and [decoderFactories].
 */
class DataMapperRegistry(
    val interceptors: List<Interceptor>,

    /** [Mapper]s paired with the data type each one handles, tried in order. */
    val mappers: List<Pair<Mapper<Any, *>, KClass<Any>>>,

    val keyers: List<Any>,

    var fetcherFactories: List<Any>,

    var decoderFactories: List<Any>,
) {
    /**
     * Each lazy is built on first read, with the default synchronized lazy mode; the index picks
     * which initializer runs.
     */
    val lazyKeyers = lazy(RegistryInitializer(this, 0))
    val lazyFetchers = lazy(RegistryInitializer(this, 1))

    /** Map [data] using a registered [Mapper] or return the original [data]. */
    fun mapData(data: Any, request: RequestOptions): Any {
        var mappedData: Any = data
        val mutableContext = request.context
        // Each match replaces mappedData, so later mappers test and convert the already-mapped
        // value, not the original input.
        mappers.fastForEach { (coder, type) ->
            if (type.isInstance(mappedData)) {
                when ((coder as MapperKind).kind) {
                    0 -> CacheKeyFactory.fromString((mappedData as Uri).toString())
                    1 -> CacheKeyFactory.fromPath((mappedData as File).path)
                    2 -> CacheKeyFactory.fromPath((mappedData as PathData).path.toPathString())
                    3 -> {
                        val resId = (mappedData as Number).toInt()
                        val context = mutableContext
                        CacheKeyFactory.fromString(
                            try {
                                context.resources.getResourceEntryName(resId)?.let {
                                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + '/' + resId
                                }
                            } catch (e: Resources.NotFoundException) {
                                // A missing resource, or a null entry name, skips this mapper via
                                // return@fastForEach and leaves mappedData unchanged.
                                null
                            } ?: return@fastForEach
                        )
                    }
                    else -> CacheKeyFactory.fromString(mappedData as String)
                }?.let { mappedData = it }
            }
        }
        // If no mapper matched, the original data object is returned.
        return mappedData
    }
}
