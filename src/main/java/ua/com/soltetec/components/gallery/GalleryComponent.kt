/*
 * A lifecycle-bound component that puts a gallery model built from its input into a model channel
 * when attached, and forwards view results to an output channel. Both channels are lateinit and
 * must be assigned before onAttached or onViewResult runs.
 */
package ua.com.soltetec.components.gallery

import androidx.compose.runtime.internal.StabilityInferred
import app.util.holders.DefaultHolder
import app.util.holders.GalleryInput
import app.util.holders.GalleryViewModel
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ViewLifecycleAdapter

@StabilityInferred(parameters = 0)
class GalleryComponent(private val input: GalleryInput) : ViewLifecycleAdapter() {

    lateinit var chanOut: ChanViewAction<Any>
    lateinit var chanModel: ChanViewAction<Any>

    /**
     * The update ignores the model already in the channel and always replaces it with one built
     * from the input's images and start position.
     */
    override fun onAttached() {
        super.onAttached()
        (chanModel as Channel2<GalleryViewModel>).update { _: GalleryViewModel ->
            GalleryViewModel(input.images, input.startPosition)
        }
    }

    // Passes the current output value on unchanged; the result itself is not inspected
    fun onViewResult(any: Any) {
        (chanOut as Channel2<DefaultHolder>).update { it: DefaultHolder -> it }
    }

    companion object {
        /** The gallery's output passed on unchanged. */
        fun mapHolder(action: DefaultHolder): DefaultHolder = action
    }
}
