/*
 * Implements the composable lambdas of DeleteAccountCommentView, picked by case. Each lambda takes
 * its scope or modifier, the Composer and an int of change flags. It draws its part with the
 * view's viewModelOf() result and backHandler. When flags and composer allow, it skips its group
 * instead of drawing. Drawing is wrapped in trace start and end markers only while tracing is
 * active.
 */
package compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

// Content lambdas of the view: 0 renders the bottom bar, else the scrollable body.
internal class ContentFunction(private val view: DeleteAccountCommentView, private val case: Int) :
    (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (case) {
            0 -> {
                val it = p1 as Modifier
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                var `$dirty` = `$changed`
                // When the caller left bits 0x6 clear, the composer is asked whether the modifier
                // changed: 0x4 records changed, 0x2 unchanged.
                if (`$changed` and 0x6 == 0) {
                    `$dirty` = `$dirty` or if (`$composer`.changed(it)) 0x4 else 0x2
                }
                // Draw unless dirty masked with 0x13 equals 0x12 while the composer is skipping;
                // for example, dirty 0x12 while skipping goes straight to skipToGroupEnd.
                if (`$dirty` and 0x13 != 0x12 || !`$composer`.skipping) {
                    if (isTraceInProgress()) {
                        // Start and end markers are both guarded by isTraceInProgress, so they
                        // stay paired.
                        traceEventStart(-1573046220, `$dirty`, -1,
                            "ua.com.soltetec.components.menu.profile.delete.reason.comment.DeleteAccountCommentView.<anonymous> (DeleteAccountCommentView.kt:84)")
                    }
                    // backHandler is passed as the action callback, so save clicks from the bar
                    // reach it.
                    DeleteAccountCommentView.BottomContent(
                        it,
                        view.viewModelOf(),
                        view.backHandler,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
            else -> {
                val `$this$AppBarScrollableBox` = p1 as BoxScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                // The BoxScope is never checked for change; only the incoming flags decide,
                // skipping when masked with 0x11 they equal 0x10 and skipping is allowed.
                if (`$changed` and 0x11 != 0x10 || !`$composer`.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-116109589, `$changed`, -1,
                            "ua.com.soltetec.components.menu.profile.delete.reason.comment.DeleteAccountCommentView.Content.<anonymous> (DeleteAccountCommentView.kt:91)")
                    }
                    // The body's text edits reach the same backHandler as the bottom bar's clicks.
                    DeleteAccountCommentView.DeleteAccountCommentContent(viewModel = view.viewModelOf(),
                        onViewAction = view.backHandler)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
        }
    }

}
