package common

import java.util.concurrent.Executors

/**
 * Runs the application's start-up tasks one after another on a background thread.
 */
object BackgroundRunner {
    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "background-runner").apply { isDaemon = true }
    }

    @JvmStatic
    fun run(task: () -> Any?) {
        executor.execute { task() }
    }
}
