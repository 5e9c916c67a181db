package ai.interior.design.home.renovation.app.firebase

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.work.ChatModeBase

/**
 * Worker triggered by WorkManager to refresh remote config values.
 */
class RemoteConfigWorker(
    private val appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    /**
     * Any Exception ends this run as failure rather than retry, so WorkManager will not re-run it
     * for that error. Throwables that are not Exceptions still propagate.
     */
    override fun doWork(): Result = try {
        ChatModeBase.refreshConfig(appContext)
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }
}
