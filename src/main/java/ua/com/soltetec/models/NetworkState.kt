/*
 * Holds an enabled flag and integer status; defaults are false and 0.
 */
package ua.com.soltetec.models

data class NetworkState(val enabled: Boolean = false, val status: Int = 0)
