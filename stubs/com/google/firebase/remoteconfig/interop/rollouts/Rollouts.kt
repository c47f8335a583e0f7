// Stand-in for firebase-config-interop's rollout types (not served), as Crashlytics reads them.
package com.google.firebase.remoteconfig.interop.rollouts

interface RolloutsStateSubscriber {
    fun onRolloutsStateChanged(rolloutsState: RolloutsState)
}

abstract class RolloutsState {
    abstract fun getRolloutAssignments(): Set<RolloutAssignment>
}

abstract class RolloutAssignment {
    abstract fun getRolloutId(): String
    abstract fun getParameterKey(): String
    abstract fun getParameterValue(): String
    abstract fun getVariantId(): String
    abstract fun getTemplateVersion(): Long
}
