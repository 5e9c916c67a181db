package ai.interior.design.home.renovation.app.firebase

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit

/**
 * Worker triggered by WorkManager to refresh remote config values.
 */
class RemoteConfigWorker(
    private val appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    companion object {
        /** Schedules the refresh once an hour, the fetch interval InitializerProvider sets. */
        @JvmStatic
        fun initialize(context: Context) {
            val request = PeriodicWorkRequest.Builder(RemoteConfigWorker::class.java, 1, TimeUnit.HOURS).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("RemoteConfigWorker", ExistingPeriodicWorkPolicy.KEEP, request)
        }

        /** Fetches and activates the remote config, waiting for the result. */
        @JvmStatic
        fun refreshConfig(context: Context) {
            Tasks.await(FirebaseRemoteConfig.getInstance().fetchAndActivate())
        }
    }

    /**
     * Any Exception ends this run as failure rather than retry, so WorkManager will not re-run it
     * for that error. Throwables that are not Exceptions still propagate.
     */
    override fun doWork(): Result = try {
        refreshConfig(appContext)
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }
}
