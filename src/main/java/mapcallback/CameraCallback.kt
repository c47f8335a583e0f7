package mapcallback

import app.map.api.AnimationFinishCallback
import app.map3.CancelFinishListener

/**
 * Hands the end of a camera animation on to [listener], if any; [kind] 0 is a camera move.
 */
class CameraCallback(
    private val listener: CancelFinishListener?,
    private val kind: Int,
) : AnimationFinishCallback {

    override fun onFinish() {
        listener?.onFinish()
    }

    override fun onCancel() {
        listener?.onCancel()
    }
}
