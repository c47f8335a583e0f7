/*
 * Runs a click action picked by kind. Kinds 0 to 8 flip a Boolean state held in target and call
 * setKnownDirty(true) on the constraint set passed as source. Any other kind treats target as an
 * image holder: it shows the holder's image view, queues the source callback on the holder's view
 * and clears active. The file-level suppression lets the code reach internal library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.layout

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import app.image.ImageLoadHolder
import com.bumptech.glide.n_2

/**
 * The types target and source must have depend on kind. A mismatch throws ClassCastException at
 * the cast when the click runs.
 */
class ClickHandler(
    private val kind: Int,
    private val target: Any,
    private val source: Any,
) : () -> Unit {

    override fun invoke() = handleClick()

    private fun handleClick() {
        when (kind) {
            0 -> {
                // The cast checks only that target is a MutableState, because the Boolean type
                // argument is erased. A non-Boolean value therefore fails at the negation instead.
                // For example, true becomes false, and a second click restores true.
                target as MutableState<Boolean>
                target.value = !target.value
                source as ConstraintSetForInlineDsl
                source.setKnownDirty(true)
            }

            1 -> {
                target as MutableState<Boolean>
                target.value = !target.value
                source as ConstraintSetForInlineDsl
                source.setKnownDirty(true)
            }

            2 -> {
                target as MutableState<Boolean>
                target.value = !target.value
                source as ConstraintSetForInlineDsl
                source.setKnownDirty(true)
            }

            3 -> {
                target as MutableState<Boolean>
                target.value = !target.value
                source as ConstraintSetForInlineDsl
                source.setKnownDirty(true)
            }

            4 -> {
                target as MutableState<Boolean>
                target.value = !target.value
                source as ConstraintSetForInlineDsl
                source.setKnownDirty(true)
            }

            5 -> {
                target as MutableState<Boolean>
                target.value = !target.value
                source as ConstraintSetForInlineDsl
                source.setKnownDirty(true)
            }

            6 -> {
                target as MutableState<Boolean>
                target.value = !target.value
                source as ConstraintSetForInlineDsl
                source.setKnownDirty(true)
            }

            7 -> {
                target as MutableState<Boolean>
                target.value = !target.value
                source as ConstraintSetForInlineDsl
                source.setKnownDirty(true)
            }

            8 -> {
                target as MutableState<Boolean>
                target.value = !target.value
                source as ConstraintSetForInlineDsl
                source.setKnownDirty(true)
            }

            else -> {
                // Show the image view and run the callback on the holder's view.
                target as ImageLoadHolder
                // Any kind outside 0 to 8, such as 9 or -1, lands here.
                val callback = source as () -> Unit
                // When imageView is null, nothing is made visible, but the callback is still
                // queued and active is still cleared.
                target.imageView?.visibility = 0
                target.view.post(n_2(callback, 19))
                // post only queues its argument, so active is already false by the time the queued
                // work runs.
                target.active = false
            }
        }
    }
}
