// Stand-in for Firebase's task helpers (not served): hands on to Play services Tasks.
package taskutils

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.Executor

object TaskUtils {
    @JvmStatic
    fun <T> call(executor: Executor, callable: Callable<T>): Task<T> = Tasks.call(executor, callable)

    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Tasks.forResult(result)
}
