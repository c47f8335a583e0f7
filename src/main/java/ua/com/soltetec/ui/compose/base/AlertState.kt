/*
 * Two alert states: shown or dismissed.
 */
package ua.com.soltetec.ui.compose.base

enum class AlertState {
    Show,
    Dismiss
}
