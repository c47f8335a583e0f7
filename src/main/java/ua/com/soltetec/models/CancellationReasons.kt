/*
 * Holds a list of CancellationReason entries, empty when none are supplied.
 */
package ua.com.soltetec.models

data class CancellationReasons(
        val reasons: List<CancellationReason> = emptyList()
)
