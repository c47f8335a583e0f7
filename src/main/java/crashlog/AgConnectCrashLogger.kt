/*
 * Routes crash-logging calls to the AGConnect Crash singleton, replacing a null message or user ID
 * with an empty string before passing it on.
 */
package crashlog

import com.huawei.agconnect.crash.AGConnectCrash
import reporting.CrashLogger

/** 华为 AGC 崩溃/错误日志实现 */
object AgConnectCrashLogger : CrashLogger {
    override fun log(message: String?) {
        AGConnectCrash.getInstance().log(message.orEmpty())
    }

    override fun logException(throwable: Throwable) {
        AGConnectCrash.getInstance().recordException(throwable)
    }

    override fun setCustomKey(key: String, value: String) {
        AGConnectCrash.getInstance().setCustomKey(key, value)
    }

    override fun setUserId(userId: String?) {
        AGConnectCrash.getInstance().setUserId(userId ?: "")
    }
}
