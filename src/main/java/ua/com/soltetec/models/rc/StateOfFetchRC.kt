/*
 * Progress, failure, app-start timeout or success of a remote config fetch.
 */
package ua.com.soltetec.models.rc

enum class StateOfFetchRC {
    IN_PROGRESS, ERROR, INIT_APP_TIMEOUT, SUCCESS
}
