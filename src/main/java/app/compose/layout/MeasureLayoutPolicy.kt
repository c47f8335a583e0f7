/*
 * Measure policy for a constraint layout. Each pass creates a fresh placeable map and has the
 * measurer measure every child into it against the incoming constraints and the constraint set. It
 * then sizes the layout to the returned width and height and places the children from that same
 * map. Both states are read during the pass. Every variant branch runs these steps identically.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * variant only chooses a when branch. Values 0 to 7, and any other value such as 42 through else,
 * produce the same measurement and placement.
 */
internal class MeasureLayoutPolicy(
    private val stateOne: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val stateTwo: MutableState<*>,
    private val variant: Int,
) : MeasurePolicy {

    // The state reads subscribe this measurement to both states.
    override fun MeasureScope.measure(
        measureRemaining: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult = when (variant) {
        0 -> {
            // A new map per pass keeps placeables from an earlier pass from being placed again.
            // performMeasure fills this map and the placement block below reads it, so both must
            // see the same instance.
            val placeables = mutableMapOf<Measurable, Placeable>()
            // The value is discarded; the read alone ties this pass to stateOne.
            stateOne.value
            // The MeasureScope's layoutDirection is passed so that start and end anchors resolve
            // correctly for right-to-left layouts. 257 is handed to the measurer unchanged.
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measureRemaining,
                placeables,
                257,
            )
            // This read is still inside the measure block, so it ties the pass to stateTwo even
            // though it comes after measuring.
            stateTwo.value
            // The layout reports the size performMeasure returned; for example, a returned 300 by
            // 120 becomes the layout's width and height.
            layout(size.width, size.height) {
                // performLayout is an extension on the placement scope declared inside Measurer2,
                // so it can only be called with the measurer as a receiver.
                with(measurer) {
                    // This runs in the placement phase after measure returns, and places each
                    // child from the map filled above.
                    performLayout(measureRemaining, placeables)
                }
            }
        }

        1 -> {
            // Same steps as variant 0, with a fresh map for this pass.
            val placeables = mutableMapOf<Measurable, Placeable>()
            stateOne.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measureRemaining,
                placeables,
                257,
            )
            stateTwo.value
            layout(size.width, size.height) {
                with(measurer) {
                    performLayout(measureRemaining, placeables)
                }
            }
        }

        2 -> {
            val placeables = mutableMapOf<Measurable, Placeable>()
            stateOne.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measureRemaining,
                placeables,
                257,
            )
            stateTwo.value
            layout(size.width, size.height) {
                with(measurer) {
                    performLayout(measureRemaining, placeables)
                }
            }
        }

        3 -> {
            val placeables = mutableMapOf<Measurable, Placeable>()
            stateOne.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measureRemaining,
                placeables,
                257,
            )
            stateTwo.value
            layout(size.width, size.height) {
                with(measurer) {
                    performLayout(measureRemaining, placeables)
                }
            }
        }

        4 -> {
            val placeables = mutableMapOf<Measurable, Placeable>()
            stateOne.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measureRemaining,
                placeables,
                257,
            )
            stateTwo.value
            layout(size.width, size.height) {
                with(measurer) {
                    performLayout(measureRemaining, placeables)
                }
            }
        }

        5 -> {
            val placeables = mutableMapOf<Measurable, Placeable>()
            stateOne.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measureRemaining,
                placeables,
                257,
            )
            stateTwo.value
            layout(size.width, size.height) {
                with(measurer) {
                    performLayout(measureRemaining, placeables)
                }
            }
        }

        6 -> {
            val placeables = mutableMapOf<Measurable, Placeable>()
            stateOne.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measureRemaining,
                placeables,
                257,
            )
            stateTwo.value
            layout(size.width, size.height) {
                with(measurer) {
                    performLayout(measureRemaining, placeables)
                }
            }
        }

        7 -> {
            val placeables = mutableMapOf<Measurable, Placeable>()
            stateOne.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measureRemaining,
                placeables,
                257,
            )
            stateTwo.value
            layout(size.width, size.height) {
                with(measurer) {
                    performLayout(measureRemaining, placeables)
                }
            }
        }

        else -> {
            // Every variant outside 0 to 7 takes this branch, running the same measure-then-place
            // steps.
            val placeables = mutableMapOf<Measurable, Placeable>()
            stateOne.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measureRemaining,
                placeables,
                257,
            )
            stateTwo.value
            layout(size.width, size.height) {
                with(measurer) {
                    performLayout(measureRemaining, placeables)
                }
            }
        }
    }
}
