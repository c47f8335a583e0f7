// Stand-in for firebase-config-interop (not served): the interface through which Crashlytics asks
// Remote Config for rollout changes. Nothing provides it here, as no remote config is fetched.
package com.google.firebase.remoteconfig.interop

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

interface FirebaseRemoteConfigInterop {
    fun registerRolloutsStateSubscriber(namespace: String, subscriber: RolloutsStateSubscriber)
}
