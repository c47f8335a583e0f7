package app.logging

import androidx.room.e_2
import com.bumptech.glide.c
import java.util.Collections
import tasks.DelayedTask

// Each call queues its work on the crash reporter's background worker.
object CrashLogger : reporting.CrashLogger {
	override fun log(message: String?) {
		val crashlytics = c.g()
		// A null message is logged as an empty string instead of being dropped.
		val text = message.orEmpty()
		val core = crashlytics.core
		core.workers.common.submit(DelayedTask(5, core, text))
	}

	override fun logException(throwable: Throwable) {
		val crashlytics = c.g()
		// No custom keys are attached to a logged exception.
		val keys = Collections.emptyMap<String, String>()
		val core = crashlytics.core
		core.workers.common.submit(e_2(core, throwable, keys, 7))
	}

	override fun setCustomKey(key: String, value: String) {
		val core = c.g().core
		core.workers.common.submit(e_2(core, key, value, 6))
	}
}
