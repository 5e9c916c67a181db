/*
 * Describes a named batch of work requests with a policy for existing work, and enqueues the
 * batch. The constructor checks each request and copies its id, in order, into ids and allIds.
 * enqueue hands WorkLambda case 0 to the serial task executor. That case checks the batch, writes
 * it in a database transaction and then schedules it. The resulting operation is stored in
 * operation and returned.
 */
package app.work

import android.text.TextUtils
import operations.OperationLauncher
import math.layout.ShapeFactory
import taskexecutor.WorkTaskExecutorImpl
import workruntime.ExistingWorkPolicy
import workruntime.Logger2
import workruntime.WorkManagerConfig
import workruntime.WorkRequest
import workutils.SerialExecutorImpl

class WorkContinuationImpl(
    val workImpl: WorkManagerImpl,
    val name: String,
    val existingWorkPolicy: ExistingWorkPolicy,
    val specs: List<WorkRequest>,
) : ShapeFactory() {
    val ids: ArrayList<String> = ArrayList(specs.size)
    val allIds: ArrayList<String>
    var enqueued = false
    var operation: WorkManagerConfig? = null

    init {
        allIds = ArrayList<String>()
        for (i in specs.indices) {
            // Long.MAX_VALUE marks a request with no next-schedule override. So under REPLACE, a
            // request whose override is, say, 1000 throws before any id is recorded.
            if ((existingWorkPolicy == ExistingWorkPolicy.REPLACE) &&
                specs.get(i).workSpec.nextScheduleTimeOverride != Long.MAX_VALUE
            ) {
                throw IllegalArgumentException("Next Schedule Time Override must be used with ExistingPeriodicWorkPolicyUPDATE" +
                        " (preferably) or KEEP")
            }
            // Duplicate ids are kept, because both collections are lists.
            val id = specs.get(i).id.toString()
            ids.add(id)
            allIds.add(id)
        }
    }

    fun enqueue(): WorkManagerConfig? {
        if (!enqueued) {
            // Both casts must succeed, so the manager's task executor must be a
            // WorkTaskExecutorImpl whose serial executor is a SerialExecutorImpl.
            operation = OperationLauncher.launchOperation(
                workImpl.configuration.tracer,
                "EnqueueRunnable_" + existingWorkPolicy.name,
                (workImpl.workTaskExecutor as WorkTaskExecutorImpl).serialTaskExecutor as SerialExecutorImpl,
                WorkLambda(this, 0)
            )
        } else {
            // When enqueued is true, a warning is logged and the previously stored operation,
            // which may be null, is returned.
            Logger2.get().warning(
                TAG,
                "Already enqueued work ids (" + TextUtils.join(", ", ids) + ")"
            )
        }
        return operation
    }

    companion object {
        @JvmField
        val TAG: String = Logger2.tagWithPrefix("WorkContinuationImpl")

        @JvmStatic
        fun newIdSet(continuation: WorkContinuationImpl): HashSet<String> {
            val ids: HashSet<String> =
                HashSet()
            return ids
        }
    }
}
