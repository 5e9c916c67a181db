/*
 * Runs one small action chosen by caseId, casting target to the type that action needs. The cases
 * close screens, look up a ViewModel, switch the app language, enqueue a work continuation, open
 * database connections, read or save UI state and build SQLite helpers. Cases with no result
 * return Unit. Any caseId not listed reaches the else branch, which treats target as an
 * OtherPlatformActivity.
 */
package app.work

import ai.interior.design.home.renovation.app.constants.ProductItem
import ai.interior.design.home.renovation.app.ui.activity.AboutActivity
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import ai.interior.design.home.renovation.app.ui.activity.EmailLoginActivity
import ai.interior.design.home.renovation.app.ui.activity.EmailVerifyActivity
import ai.interior.design.home.renovation.app.ui.activity.EnableNotificationActivity
import ai.interior.design.home.renovation.app.ui.activity.ExplorationDetailActivity
import ai.interior.design.home.renovation.app.ui.activity.ForgetPwdActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureLoadingActivity
import ai.interior.design.home.renovation.app.ui.activity.ImageScaleActivity
import ai.interior.design.home.renovation.app.ui.activity.LanguageActivity
import ai.interior.design.home.renovation.app.ui.activity.LoginMethodsActivity
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.activity.OtherPlatformActivity
import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.os.bundleOf
import androidx.lifecycle.m0_2
import androidx.lifecycle.w0_2
import billing.openBillingActivity
import binding.AgentConsumableBinding
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import connection.ConnectionFactory
import app.database.DatabaseOpenHelper
import database.DatabaseSQLiteHelper
import drawing.PainterSource
import drawing.PainterState
import geometry.Bounds
import geometry.SizeValue
import holders.RefHolder
import imageloader.ImageRequestState
import lifecycleimpl.ViewModelProviderImpl
import results.ResultHolder
import saveable.SaveableHolder
import saveable.SaveableRegistryEntry
import savedstate.RegistryObserver
import savedstate.RegistryOwner
import app.chat.tasks.BringIntoViewState
import scroll.ScrollStateHolder
import scrollmodel.ScrollTarget
import sqlitedriver.DatabaseDriver
import stateholder.StateHolder
import app.task.TaskRunner
import viewmodel.FurnitureViewModel
import workutils.EnqueueChecks
import workutils.EnqueueRunnable
import java.io.File

class WorkLambda(val target: Any?, val caseId: Int) : Function0<Any?> {

    /**
     * The Long is not stored; an instance made this way always runs case 8.
     */
    constructor(painter: PainterSource, extra: Long) : this(painter, 8)

    override operator fun invoke(): Any? {
        when (caseId) {
            24 -> {
                val activity = target as FurnitureLoadingActivity
                // The provider is built from the activity's own store, factory and creation
                // extras, so the ViewModel is tied to that activity's store.
                val viewModelProvider = ViewModelProviderImpl(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )
                val modelClass = FurnitureViewModel::class
                // Local and anonymous classes have no qualified name, so they cannot form the
                // lookup key.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the "androidx.lifecycle.ViewModelProvider.DefaultKey:" prefix plus
                // the class's qualified name.
                return viewModelProvider.getViewModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                ) as FurnitureViewModel
            }
            25 -> {
                (target as ImageScaleActivity).onBackPressed()
                return Unit
            }
            26 -> {
                val activity = target as LanguageActivity
                val languageAdapter = activity.languageAdapter
                val selected = languageAdapter.selected
                // With nothing selected, the language is left as it is, but the app still restarts
                // from SplashActivity.
                if (selected != null) {
                    val code = selected.code
                    // If the stored "key_code_language" equals the selected code, for example "en"
                    // and "en", the screen just closes. A different code, such as "fr", is applied
                    // first and the app then restarts.
                    if (MMKV.defaultMMKV().decodeString("key_code_language") == code) {
                        activity.finish()
                        return Unit
                    }
                    LocaleHelper.setAppLanguage(activity, code, true)
                }
                val intent = Intent(activity, SplashActivity::class.java)
                // Clearing the task makes SplashActivity the only activity left, so no older
                // screen stays in the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                safeStartActivity(activity, intent)
                activity.finish()
                return Unit
            }
            27 -> {
                (target as LoginMethodsActivity).onBackPressed()
                return Unit
            }
            28 -> {
                (target as MainActivity).openBillingActivity("Homeiconpopup")
                return Unit
            }
            0 -> {
                val continuation = target as WorkContinuationImpl
                val workManagerImpl = continuation.workImpl
                val workDatabase = workManagerImpl.workDatabase
                // visited is filled with the batch's own ids so they can be checked against the
                // prerequisite set.
                val visited = HashSet<String>()
                visited.addAll(continuation.ids)
                val prerequisiteIds = WorkContinuationImpl.newIdSet(continuation)
                var hasCycles = false
                for (id in visited) {
                    // One shared id is enough to treat the batch as cyclic, and nothing is written
                    // in that case.
                    if (prerequisiteIds.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                visited.removeAll(continuation.ids)
                val configuration = workManagerImpl.configuration
                // The limit check and the write share one transaction. setTransactionSuccessful is
                // reached only if both succeed; if either throws, endTransaction ends the
                // transaction without marking it successful.
                workDatabase.beginTransaction()
                val needsScheduling = try {
                    EnqueueChecks.checkContentUriTriggerWorkerLimits(workDatabase, configuration, continuation)
                    val result = EnqueueRunnable.processContinuation(continuation)
                    workDatabase.setTransactionSuccessful()
                    result
                } finally {
                    workDatabase.endTransaction()
                }
                // Scheduling runs after the transaction ends, and only when processContinuation
                // returned true.
                if (needsScheduling) {
                    Schedulers.schedule(configuration, workDatabase, workManagerImpl.schedulers)
                }
                return Unit
            }
            16 -> {
                (target as AboutActivity).onBackPressed()
                return Unit
            }
            17 -> {
                // Maps each agent consumable product id to its container view in the activity's
                // binding.
                return mapOf(
                    Pair(
                        ProductItem.CONSUME_ID_AGENT_5,
                        ((target as AgentConsumableActivity).binding as AgentConsumableBinding).agent5Container
                    ),
                    Pair(
                        ProductItem.CONSUME_ID_AGENT_10,
                        ((target as AgentConsumableActivity).binding as AgentConsumableBinding).agent10Container
                    ),
                    Pair(
                        ProductItem.CONSUME_ID_AGENT_20,
                        ((target as AgentConsumableActivity).binding as AgentConsumableBinding).agent20Container
                    )
                )
            }
            18 -> {
                (target as TaskRunner).invoke()
                return Unit
            }
            19 -> {
                (target as EmailLoginActivity).onBackPressed()
                return Unit
            }
            20 -> {
                (target as EmailVerifyActivity).onBackPressed()
                return Unit
            }
            21 -> {
                (target as EnableNotificationActivity).onBackPressed()
                return Unit
            }
            22 -> {
                (target as ExplorationDetailActivity).onBackPressed()
                return Unit
            }
            23 -> {
                (target as ForgetPwdActivity).onBackPressed()
                return Unit
            }
            1 -> return m0_2.m088(target as w0_2)
            2 -> return target
            // ":memory:" is SQLite's name for a database kept only in memory.
            3 -> return (target as DatabaseDriver).open(":memory:")
            // Opens the factory's own file name with the factory's own driver.
            4 -> return (target as ConnectionFactory).driver.open((target as ConnectionFactory).fileName)
            5 -> return (target as StateHolder).current().value
            6 -> {
                val owner = target as RegistryOwner
                owner.lifecycle.m011(RegistryObserver(owner, 0))
                return Unit
            }
            7 -> return target as Bounds
            8 -> return (target as PainterState).content
            9 -> return (target as ScrollStateHolder).currentState()
            10 -> return BringIntoViewState(target as ScrollTarget, 0.0f)
            11 -> {
                val state = target as ImageRequestState
                val sizeState = state.sizeState
                // 9205357640488583168L is the packed (NaN, NaN) unspecified size
                return if ((sizeState.value as SizeValue).packedValue != 9205357640488583168L &&
                    !SizeValue.isEmpty((sizeState.value as SizeValue).packedValue)
                ) state.painter.content else null
            }
            12 -> return target as ResultHolder
            13 -> {
                val holder = target as SaveableHolder
                val saver = holder.saver
                // Saving needs a value, so a holder whose value is null throws instead of saving.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                return saver.save(holder, value)
            }
            14 -> {
                // With no provider registered, there is nothing to save and null is returned.
                val provider = (target as SaveableRegistryEntry).provider ?: return null
                val bundle = bundleOf()
                provider.saveState(bundle)
                // An empty bundle is returned as null, so entries that saved nothing add no data.
                return if (!bundle.isEmpty()) bundle else null
            }
            15 -> {
                val config = target as DatabaseOpenHelper
                val name = config.name
                val helper: SQLiteOpenHelper
                // Only a named database can live in the no-backup folder. For example, the name
                // "work.db" becomes the absolute path noBackupFilesDir/work.db. Otherwise the name
                // goes through unchanged, and on Android a null name gives an in-memory database.
                if (name != null && config.useNoBackupDirectory) {
                    val context = config.context
                    val noBackupFilesDir = context.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    helper = DatabaseSQLiteHelper(
                        config.context,
                        file.absolutePath,
                        RefHolder(12),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                } else {
                    helper = DatabaseSQLiteHelper(
                        config.context,
                        config.name,
                        RefHolder(12),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                }
                // The write-ahead-log setting is applied before the helper is returned, so it is
                // in place before the first open.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            else -> {
                (target as OtherPlatformActivity).onBackPressed()
                return Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written even when the intent is null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
