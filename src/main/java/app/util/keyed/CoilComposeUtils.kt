/*
 * Compose helpers for Coil image loading. One builds a coroutine scope tied to the composition
 * that runs on the main immediate dispatcher where it can. One builds an equality key from the
 * model, the ambient model-equality delegate and the loader. The other two turn any model into an
 * ImageRequest, one of them also attaching a size resolver. Requests are remembered against the
 * context and model, so recomposition reuses them, and a ready ImageRequest is passed on rather
 * than rebuilt.
 */
package app.util.keyed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import coil3.ImageLoader
import coil3.compose.LocalAsyncImageModelEqualityDelegate
import coil3.compose.rememberConstraintsSizeResolver
import coil3.request.ImageRequest
import coil3.size.SizeResolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.EmptyCoroutineContext

@OptIn(ExperimentalStdlibApi::class)
@Composable
internal fun rememberImmediateCoroutineScope(): CoroutineScope {
    val coroutineScope = rememberCoroutineScope()
    val inspectionMode = LocalInspectionMode.current
    // Rebuilt only when the composition scope or inspection mode changes, so the same scope
    // survives recomposition.
    return remember(coroutineScope, inspectionMode) {
        val context = if (inspectionMode) {
            // In inspection mode (previews) Unconfined runs work on the calling thread instead of
            // posting to a main dispatcher.
            coroutineScope.coroutineContext + Dispatchers.Unconfined
        } else {
            val coroutineContext = coroutineScope.coroutineContext
            val orNull = coroutineContext[CoroutineDispatcher]
            // A dispatcher that is not a MainCoroutineDispatcher leaves immediate null, so the
            // fallback is used.
            val immediate = (orNull as? MainCoroutineDispatcher)
                ?.let { dispatcher ->
                    // Not every main dispatcher supports immediate dispatch.
                    try {
                        dispatcher.immediate
                    } catch (unexpected: UnsupportedOperationException) {
                        null
                    }
                }
            // Adding a dispatcher replaces the context's dispatcher element while keeping the
            // scope's Job, so cancellation still follows the composition.
            coroutineContext + (immediate ?: fallbackDispatcher)
        }
        CoroutineScope(context)
    }
}

@Composable
internal fun asyncImageState(model: Any?, imageLoader: ImageLoader): TypedValueKey =
    TypedValueKey(
        model,
        LocalAsyncImageModelEqualityDelegate.current,
        imageLoader
    )

@Composable
internal fun requestOf(model: Any?): ImageRequest {
    if (model is ImageRequest) {
        return model
    }
    val current = LocalContext.current
    return remember(current, model) {
        ImageRequest.Builder(current)
            .data(model)
            .build()
    }
}

@Composable
internal fun requestOfWithSizeResolver(model: Any?, scale: ContentScale): ImageRequest {
    // A request that already defines its own size resolver is returned untouched.
    if (model is ImageRequest && model.defined.sizeResolver != null) return model
    val measurer =
        if (scale == ContentScale.None) {
            SizeResolver.ORIGINAL
        } else {
            rememberConstraintsSizeResolver()
        }
    if (model is ImageRequest) {
        // Copies the request with only the size changed, keeping its other settings.
        return remember(model, measurer) { model.newBuilder().size(measurer).build() }
    }
    val contex = LocalContext.current
    return remember(contex, model, measurer) {
        ImageRequest.Builder(contex)
            .data(model)
            .size(measurer)
            .build()
    }
}

// The main immediate dispatcher when the main dispatcher is usable, otherwise Unconfined.
private val fallbackDispatcher: CoroutineDispatcher =
    try {
        Dispatchers.Main.immediate
            .apply {
                // Touching the main dispatcher here makes a missing one throw now, so the catch
                // chooses Unconfined.
                isDispatchNeeded(EmptyCoroutineContext)
            }
    } catch (e: Throwable) {
        Dispatchers.Unconfined
    }
