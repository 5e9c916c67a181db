/*
 * Sets up a WorkManager whose constructor refuses an application context on device-protected
 * storage, installs the shared Logger2 if none exists, registers a ScheduleWorkRunnable with the
 * processor, queues an ib.n03x on the background executor and, in the default process, starts
 * collecting changes to the workspec table. The companion holds instance and fallbackInstance
 * behind one lock, which finishPendingResult also takes while it marks the manager stopped and
 * releases any held broadcast result. rescheduleWork runs a single body, wrapped in a trace
 * section when n07t.b() returns true.
 */
package app.work

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Build
import android.os.Trace
import androidx.work.impl.WorkDatabase
import launchers.WorkLauncherProvider
import coroutines.TaskDispatcher
import workutils.ConstraintChecks
import scopes.CoroutineScopeHolder
import taskexec.TaskExecutorFactory
import executors.DialogBuilder
import app.task2.MultiTaskCoroutine
import app.messaging.MultiTypeHolder
import flows.FlowBuilder
import flows.FlowUtils
import flows.WorkFlowCollector
import workqueries.WorkSpecQuery
import roomflow.BundleUtils
import workcore.Logger2
import workcore.WorkManager
import workcore.WorkManagerConfig
import workcore.WorkManagerConfiguration

class WorkManagerImpl constructor(
    context: Context,
    configuration: WorkManagerConfiguration,
    val taskExecutor: TaskExecutorFactory,
    val workDatabase: WorkDatabase,
    val schedulers: List<*>,
    val processor: Processor,
    val rescheduleReceiver: WorkLauncherProvider

) : WorkManager() {


    val configuration: WorkManagerConfiguration

    val appContext: Context

    // Internal State
    var pendingResult: BroadcastReceiver.PendingResult? = null

    val dependencyTracker: MultiTypeHolder


    var stopped: Boolean = false


    companion object {

        var instance: WorkManagerImpl? = null
        var fallbackInstance: WorkManagerImpl? = null

        val lock = Any()

        init {
            Logger2.createTag("WorkManagerImpl")
        }
        /**
         * instance takes precedence; fallbackInstance is returned only while instance is null, and
         * both are read under lock.
         */
        val instanceIfInitialized:

                WorkManagerImpl?
            get() {
                synchronized(lock) {
                    if (instance != null) {
                        return instance
                    } else {
                        return fallbackInstance
                    }
                }
            }

        /**
         * Throws IllegalStateException when neither instance nor fallbackInstance is set; lock is
         * taken again inside instanceIfInitialized, which works because JVM monitors are
         * reentrant.
         */
        fun getInstanceOrThrow(context: Context): WorkManagerImpl {

            synchronized(lock) {

                val instance = instanceIfInitialized
                if (instance == null) {
                    context.getApplicationContext()
                    throw IllegalStateException(
                        ("WorkManager is not initialized properly.  " +
                                "You have explicitly disabled WorkManagerInitializer in your manifest, " +
                                "have not manually called WorkManager#initialize at this point, and " +
                                "your Application does not implement Configuration.Provider.")
                    )
                }

                return instance
            }
        }
    }

    init {
        // WorkManager cannot be set up while the app runs in direct boot mode.
        val applicationContext = context.applicationContext
        // isDeviceProtectedStorage needs API 24, so the check is skipped below it and older
        // releases are never rejected here.
        if (Build.VERSION.SDK_INT >= 24 && SystemUtils.isDeviceProtectedStorage(
                applicationContext
            )
        ) {
            throw IllegalStateException("Cannot initialize WorkManager in direct boot mode")
        }

        val logger =
            Logger2(
                configuration.minimumLoggingLevel
            )
        // Only the first logger built in the process is kept; a later manager's
        // minimumLoggingLevel does not replace it.
        synchronized(Logger2.lock) {
            if (Logger2.instance == null) {
                Logger2.instance = logger
            }
        }

        this.appContext = applicationContext
        this.configuration = configuration

        // These casts require taskExecutor to be a DialogBuilder whose dispatcher is a
        // TaskDispatcher and whose backgroundExecutor is an ib.a_2; any other type throws
        // ClassCastException during construction.
        val executor = taskExecutor as DialogBuilder
        val dispatcher = executor.taskCoroutineDispatcher as TaskDispatcher
        val coroutineScope: CoroutineScopeHolder = dp.v_2.m022(dispatcher)
        dependencyTracker =

            MultiTypeHolder(workDatabase, 1)
        val backgroundExecutor = executor.backgroundExecutor as ib.a_2

        val schedulersTag = Schedulers1.TAG

        val impl = this
        val scheduleWorkRunnable =
            ScheduleWorkRunnable(backgroundExecutor, schedulers, configuration, workDatabase)
        processor.addExecutionListener(scheduleWorkRunnable)

        val after: ib.n03x = ib.n03x(this.appContext, impl)
        backgroundExecutor.execute(after)

        val listenerTag = WorkSpecListener.TAG

        // Only the default process observes the table: a flow built from "workspec" with
        // WorkSpecQuery goes through FlowBuilder with WorkLaunchAction, then FlowUtils.buffer and
        // distinctUntilChanged, and WorkFlowCollector hands it to a ContextWorkerHolder for the
        // app context, all launched as a MultiTaskCoroutine in coroutineScope.
        if (ConstraintChecks.isDefaultProcess(
                this.appContext,
                configuration

            )
        ) {
            val toClass = workDatabase.n()
            val roomDatabase = toClass.m011
            val tablesName = arrayOf("workspec")
            val changesFlow = BundleUtils.createFlow(roomDatabase, tablesName, WorkSpecQuery(7))
            val workLaunchLis = WorkLaunchAction(4, null)
            val ts =
                FlowUtils.distinctUntilChanged(FlowUtils.buffer(FlowBuilder(2, changesFlow, workLaunchLis), -1))
            val collector = ContextWorkerHolder(
                this.appContext,
                null,
                0
            )
            val collectFlow = WorkFlowCollector(ts, collector, 1)

            dp.v_2.p(
                coroutineScope,
                null,
                null,
                MultiTaskCoroutine(collectFlow, null, 6),
                3
            )
        }
    }

    /**
     * stopped becomes true even when no result is held; a held result is finished once and
     * cleared, so a second call only sets the flag again.
     */
    fun finishPendingResult() {
        synchronized(lock) {
            stopped = true
            val pendingResult = this.pendingResult
            if (pendingResult != null) {
                pendingResult.finish()
                this.pendingResult = null
            }
        }
    }

    fun rescheduleWork() {


        val config: WorkManagerConfig =
            configuration.tracer
        val rebody = ab.q_2(this, 0)
        val tracing = com.facebook.appevents.n07t.b()
        // The finally block ends the section whenever one was begun, even if rebody throws; when
        // n07t.b() returns false neither Trace call runs.
        try {
            if (tracing) {
                Trace.beginSection(com.facebook.appevents.n07t.n("ReschedulingWork"))
            }
            rebody()

        } finally {
            if (tracing) {
                Trace.endSection()
            }
        }
    }


}
