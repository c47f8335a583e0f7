/*
 * Lists three selection modes: SINGLE, SINGLE_SWITCH and MULTIPLE.
 */
package ua.com.soltetec.ui.adapters

enum class ESelectable {
    SINGLE,
    SINGLE_SWITCH,
    MULTIPLE
}
