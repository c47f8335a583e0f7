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

	override fun setUserId(userId: String?) {
		// A null user id is sent as an empty string rather than passed through.
		FirebaseCrashlytics.getInstance().setUserId(userId.orEmpty())
	}
}
