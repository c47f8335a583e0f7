package alert

import app.check.Option2
import app.check.ViewResult
import ua.com.soltetec.models.DriverFeedbackTags

/**
 * The check screen's tag button result: toggles the feedback tag of [captured], a Pair of the tag
 * and its selection. The tag buttons pass kind 6 when selecting and 5 when unselecting; both
 * toggle the tag's flag.
 */
class ViewResultReducer(private val kind: Int, private val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        ViewResult.of(Option2(((captured as Pair<*, *>).first as DriverFeedbackTags).flag))
}
