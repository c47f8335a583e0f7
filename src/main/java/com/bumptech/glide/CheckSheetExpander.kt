package com.bumptech.glide

import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.com.soltetec.components.orders.accepted.check.CheckView

/**
 * The app's posted tasks, chosen by [kind]: 24 opens the check screen's sheet fully.
 */
class CheckSheetExpander(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            24 -> (target as CheckView).bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
