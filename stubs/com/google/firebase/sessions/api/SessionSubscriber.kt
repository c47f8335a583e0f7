// Stand-in for firebase-sessions' subscriber API (the library is not served): the types that
// Crashlytics implements and names when it registers for app sessions.
package com.google.firebase.sessions.api

interface SessionSubscriber {
    val isDataCollectionEnabled: Boolean
    val sessionSubscriberName: Name

    fun onSessionChanged(sessionDetails: SessionDetails)

    enum class Name { CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI }

    data class SessionDetails(val sessionId: String)
}
