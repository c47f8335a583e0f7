/*
 * Wraps one analyticsFrom string in an immutable value with data-class equality.
 */
package app.loyalty.ui

internal data class In(val analyticsFrom: String)
