package app.ui.reorder

/**
 * Which way the bottom sheet is being dragged, as BottomSheetHandle draws it: Unit while it rests.
 */
enum class AmountStepListener {
    Unit,
    DragUp,
    DragDown,
}
