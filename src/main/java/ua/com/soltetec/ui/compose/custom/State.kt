/*
 * Names three states: DragUp, DragDown and one called Unit.
 */
package ua.com.soltetec.ui.compose.custom

enum class State {
    DragUp,
    DragDown,
    Unit
}
