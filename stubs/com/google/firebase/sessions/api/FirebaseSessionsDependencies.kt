// Stand-in for firebase-sessions' dependency registry (the library is not served): it keeps the
// declared subscriber names and the subscribers that register; no sessions are generated.
package com.google.firebase.sessions.api

object FirebaseSessionsDependencies {
    private val subscribers = mutableMapOf<SessionSubscriber.Name, SessionSubscriber?>()

    @JvmStatic
    fun addDependency(subscriberName: SessionSubscriber.Name) {
        subscribers.getOrPut(subscriberName) { null }
    }

    @JvmStatic
    fun register(subscriber: SessionSubscriber) {
        subscribers[subscriber.sessionSubscriberName] = subscriber
    }
}
