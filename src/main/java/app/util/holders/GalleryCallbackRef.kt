/*
 * Adapts the gallery component or view into a one-argument channel callback. Kind 0 forwards any
 * value unchanged to onViewResult, and kind 1 casts it to GalleryViewModel for renderModel.
 */
package app.util.holders

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.gallery.GalleryComponent

/**
 * Function reference bound either to a [GalleryComponent] (kind 0) or to a [GalleryView] (kind 1).
 */
class GalleryCallbackRef(
    receiver: Any,
    private val kind: Int,
) : FunctionReferenceImpl(
    1,
    receiver,
    if (kind != 1) GalleryComponent::class.java else GalleryView::class.java,
    if (kind != 1) "onViewResult" else "render",
    if (kind != 1) "onViewResult(Ljava/lang/Object;)V" else "render(Lua/com/soltetec/components/gallery/GalleryComponent\$ViewModel;)V",
    0,
), Function1<Any, Any?> {

    override fun invoke(value: Any): Any? {
        if (kind == 0) {
            (receiver as GalleryComponent).onViewResult(value)
        } else {
            (receiver as GalleryView).renderModel(value as GalleryViewModel)
        }
        // Returns Unit explicitly because the Function1 contract returns Any?.
        return Unit
    }
}
