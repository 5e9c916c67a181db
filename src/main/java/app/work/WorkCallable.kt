/*
 * Runs one of two jobs chosen by caseId, casting receiver, argument and extra to the types that
 * job needs. In case 0, a blocking query for the id adds its strings to the caller's tag list, and
 * the call returns that id's work spec. Any other caseId wraps the callable and listener in a
 * TaskWrapper and submits it to the executor.
 */
package app.work

import ai.interior.design.home.renovation.app.model.IdQueryBlock
import dbaccess.DatabaseCalls
import executors.ManagedExecutor
import listeners.TaskListener
import tasks.TaskWrapper
import java.util.concurrent.Callable

class WorkCallable(val receiver: Any?, val argument: Any?, val extra: Any?, val caseId: Int) : Callable<Any?> {

    override fun call(): Any? {
        when (caseId) {
            0 -> {
                val processor = receiver as Processor
                val tags = argument as ArrayList<String>
                val id = extra as String
                val workDatabase = processor.workDatabase
                val dao = workDatabase.o()
                // The list is changed in place, so the caller who passed it sees the added tags.
                tags.addAll(
                    DatabaseCalls.performBlocking(dao.database, true, false, IdQueryBlock(id, 20)) as List<String>
                )
                // The spec is read only after the tag query has filled the list.
                return workDatabase.n().getWorkSpec(id)
            }
            else -> {
                val executor = receiver as ManagedExecutor
                val callable = argument as Callable<*>
                val listener = extra as TaskListener
                // Returns whatever submit gives back, rather than the callable's own result.
                return executor.executor.submit(TaskWrapper(15, callable, listener))
            }
        }
    }
}
