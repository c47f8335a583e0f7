package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

// Each call hands its work to the crash reporter, which queues it on its background worker.
object CrashLogger : reporting.CrashLogger {
	override fun log(message: String?) {
		// A null message is logged as an empty string instead of being dropped.
		FirebaseCrashlytics.getInstance().log(message.orEmpty())
	}

	override fun logException(throwable: Throwable) {
		// No custom keys are attached to a logged exception.
		FirebaseCrashlytics.getInstance().recordException(throwable)
	}

	override fun setCustomKey(key: String, value: String) {
		FirebaseCrashlytics.getInstance().setCustomKey(key, value)
	}

	// A null user id is sent as an empty string, which clears it.
	override fun setUserId(userId: String?) {
		FirebaseCrashlytics.getInstance().setUserId(userId.orEmpty())
	}
}
