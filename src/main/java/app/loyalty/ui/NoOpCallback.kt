/*
 * Provides a shared callback that ignores its argument and always returns null.
 */
package app.loyalty.ui

internal val NoOpCallback: (Any?) -> Any? = { null }
