package app.ui.callbacks

import app.ui.binding.VisibilityCallback
import app.handler.DispatchHandler
import splash.PhotoItemKey
import app.lists.PushTokenUploader
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import ai.interior.design.home.renovation.app.ui.activity.BrushActivity
import ai.interior.design.home.renovation.app.ui.activity.EnableNotificationActivity
import ai.interior.design.home.renovation.app.ui.activity.ForgetPwdActivity
import ai.interior.design.home.renovation.app.constants.CreateType
import com.tencent.mmkv.MMKV
import ai.interior.design.home.renovation.app.BaseApplication
import android.app.Activity
import androidx.activity.result.ActivityResult
import registry.ListenerRegistry

// Members of MultiCallback that nothing in the program calls: media3's player-listener dispatch
// (invoke, the g8.n06f / k7.n07t interfaces of the class head) and seek-position clamp (m011), and
// removal from a listener registry the build lacks; the roles no built screen uses (another
// version's brush visibility callback, the push-token OnCompleteListener over app.handler.DispatchHandler,
// activity results of EnableNotificationActivity and ForgetPwdActivity) and the splash's welcome hook
// splash.PhotoItemKey, which stands nowhere. They stay out of the build (README, "Files
// that stay out of the build").
internal class MultiCallbackUnbuilt(val target: Any, val mode: Int) {
    /**
     * Modes 22 to 26 pick a method on p1. Any other mode calls v.
     */
    fun invoke(p1: Any?) {
        when (mode) {
            22 -> (p1 as h7.b0_2).b(target as h7.r_2)
            23 -> (p1 as h7.b0_2).k(target as h7.n05v)
            24 -> (p1 as h7.b0_2).u(target as h7.m0_2)
            25 -> (p1 as h7.b0_2).n(target as j7.n03x)
            26 -> (p1 as h7.b0_2).b((target as o7.m_2).a.P)
            else -> (p1 as h7.b0_2).v(target as h7.t_2)
        }
    }

    fun m011(timestamp: Long): Long {
        val config = target as g8.j_2
        // Multiplying before dividing keeps integer division from dropping the fraction. For
        // example, 1_500_000 × 30 / 1_000_000 = 45. Very large timestamps can overflow Long.
        return k7.k_2.m088(
            timestamp * config.m055 / 1_000_000L,
            0L,
            config.m100 - 1L
        )
    }

    fun unregisterListener() {
        // The lock makes the read, filter and reassignment one step, so two concurrent removals
        // cannot lose each other's change.
        synchronized(ListenerRegistry.lock) {
            // Drops only the first observer equal to the target.
            var isFirst = false
            ListenerRegistry.observers =
                ListenerRegistry.observers.filterNot {
                    // Once isFirst is set, !isFirst short-circuits the test, and later equal
                    // entries are kept.
                    !isFirst && (it == target).also { same ->
                        if (same) {
                            isFirst = true
                        }
                    }
                }
        }
    }

    fun onSplashReady(isPro: Boolean) {
        val activity = target as SplashActivity
        // Shows the welcome only if the activity is not finishing and at least one welcome flag is
        // set. isPro does not affect this.
        if (!activity.isFinishing &&
            (MMKV.defaultMMKV().decodeBool("pref_should_show_welcome", false) ||
                MMKV.defaultMMKV().decodeBool("pref_should_show_ddl_welcome", false))
        ) {
            PhotoItemKey.getInstance().showWelcome(activity, false)
        }
    }

    override fun onVisibilityChanged(isFullVisible: Boolean, isPlaceVisible: Boolean) {
        val brushActivity = target as BrushActivity
        brushActivity.binding.btnUndo.isEnabled = isFullVisible
        brushActivity.binding.btnRedo.isEnabled = isPlaceVisible

        with(brushActivity) {
            // Saves the previous activation state before it is overwritten. This way the event
            // below fires only on a change from inactive to active.
            replaceGuideShown = binding.btnDesign.isActivated
            val shouldShow = brushView2.strokes.size > 0
            binding.btnDesign.isActivated = shouldShow
            if (binding.btnDesign.isActivated &&
                !replaceGuideShown &&
                createType == CreateType.REMODEL_CLEANUP.value
            ) {
                com.facebook.appevents.c.j("cleanup_design_but_enable")
            }
        }
    }

    override fun onComplete(task: Task<String>) {
        val handler = target as DispatchHandler
        // Failed tasks are ignored without retry or logging.
        if (!task.isSuccessful) {
            return
        }

        // Throws if a successful task has a null result.
        val token = task.result!!

        PushTokenUploader.uploadTokenIfNeeded(
            handler.payload as BaseApplication,
            token
        )
    }

    fun onActivityResultUnbuilt(activityResult: ActivityResult) {
        val activity = target
        when (mode) {
            3 -> {
                with(activity as EnableNotificationActivity) {
                    (this.viewModel as SettingsViewModel)
                        .privacyAcceptedLiveData
                        .value = AppUtils.hasNotificationPermission(this)
                }
            }

            4 -> {
                with(activity as ForgetPwdActivity) {
                    // Resets the state for every result. The screen finishes only on RESULT_OK.
                    viewModel
                        .stateLiveData
                        .value = false
                    if (activityResult.resultCode ==
                        Activity.RESULT_OK
                    ) {
                        finish()
                    }
                }
            }

        }
    }
}
