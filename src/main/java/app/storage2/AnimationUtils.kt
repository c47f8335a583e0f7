package app.storage2

import android.view.View

/**
 * Plain view animations of the bottom-sheet alerts: the sheet slides down out of sight while the
 * dimmed area outside it fades away.
 */
object AnimationUtils {
    private const val DURATION_MS = 250L

    /**
     * Slides the view [contentId] inside [root] down by [height] and fades [outsideId] out; [onEnd]
     * runs once the slide has ended.
     */
    fun slideOut(root: View, contentId: Int, outsideId: Int, height: Int, onEnd: () -> Any?) {
        root.findViewById<View>(outsideId)?.animate()?.alpha(0f)?.setDuration(DURATION_MS)?.start()
        root.findViewById<View>(contentId).animate()
            .translationY(height.toFloat())
            .setDuration(DURATION_MS)
            .withEndAction { onEnd() }
            .start()
    }

    /**
     * Keeps the sheet [sheetId] inside [root] at least as tall as its content's [height].
     */
    fun adjustBottomSheet(root: View, sheetId: Int, height: Int) {
        val sheet = root.findViewById<View>(sheetId)
        if (sheet.minimumHeight != height) {
            sheet.minimumHeight = height
        }
    }
}
