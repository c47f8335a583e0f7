package crashlog

import com.huawei.agconnect.crash.AGConnectCrash
import crashreport.CrashLogger

/** 华为 AGC 崩溃/错误日志实现 */
object AgConnectCrashLogger : CrashLogger {
    override fun recordException2(throwable: Throwable) {
        AGConnectCrash.getInstance().recordException(throwable)
    }

    override fun setCustomKey2(key: String, value: String) {
        AGConnectCrash.getInstance().setCustomKey(key, value)
    }

    override fun setUserId2(userId: String?) {
        // A null user id is sent as an empty string rather than passed through.
        AGConnectCrash.getInstance().setUserId(userId ?: "")
    }
}
