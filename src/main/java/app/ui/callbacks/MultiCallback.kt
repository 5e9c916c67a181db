package app.ui.callbacks

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.ReselectImageEvent
import ai.interior.design.home.renovation.app.ui.activity.BrushActivity
import ai.interior.design.home.renovation.app.ui.activity.CleanupActivity
import ai.interior.design.home.renovation.app.ui.activity.EnableNotificationActivity
import ai.interior.design.home.renovation.app.ui.activity.ForgetPwdActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchActivity
import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity
import ai.interior.design.home.renovation.app.ui.activity.HouseDesignActivity
import ai.interior.design.home.renovation.app.ui.activity.LoginMethodsActivity
import ai.interior.design.home.renovation.app.ui.activity.PartialDesignResultActivity
import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import ai.interior.design.home.renovation.app.ui.activity.ReskinActivity
import ai.interior.design.home.renovation.app.ui.activity.SettingActivity
import ai.interior.design.home.renovation.app.ui.activity.SingleItemDesignActivity
import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferResultActivity
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.tencent.mmkv.MMKV
import app.ui3.AppUtils
import app.analytics.DialogHelper
import app.lists.PushTokenUploader
import app.lambda.MultiLambda
import app.handler.DispatchHandler
import splash.PhotoItemKey
import splash.SplashVisibilityCallback
import app.ui.binding.VisibilityCallback
import java.util.concurrent.CountDownLatch
import org.greenrobot.eventbus.EventBus

/**
 * One object serves many callback interfaces. Each branch casts target, and sometimes the
 * argument, to its own type, so a mode paired with the wrong target throws ClassCastException.
 */
class MultiCallback(
    val target: Any,
    val mode: Int
) : ActivityResultCallback<ActivityResult>,
    VisibilityCallback,
    SplashVisibilityCallback,
    OnCompleteListener<String>,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?> {
    override fun onSplashReady(isPro: Boolean) {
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

    override fun onActivityResult(activityResult: ActivityResult) {
        val activity = target

        // Modes 1, 14 and anything above 15 fall to the StyleTransferResultActivity branch.
        when (mode) {
            0 -> {
                with(activity as BaseResultActivity) {
                    // The result code is ignored here. The save depends only on whether write
                    // permission is now granted, and the settings flag is cleared before saving.
                    if (AppUtils.hasWriteStoragePermission(this)) {
                        DialogHelper.setStorageSettingOpened(false)
                        this.saveToGallery()
                    }
                }
            }

            2 -> {
                with(activity as CleanupActivity) {
                    val path = activityResult.data?.getStringExtra("crop_file_path")
                    // The crop path is used only on RESULT_OK with a non-null path. A cancelled or
                    // empty crop leaves the screen unchanged.
                    if (activityResult.resultCode ==
                        Activity.RESULT_OK &&
                        path != null
                    ) {
                        this.showImagePreview(path)
                        this.startCleanup()
                    }
                }
            }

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

            5 -> {
                with(activity as FurnitureSearchActivity) {
                    val path = activityResult.data?.getStringExtra("crop_file_path")
                    if (activityResult.resultCode ==
                        Activity.RESULT_OK &&
                        path != null
                    ) {
                        this.setSearchImage(path)
                        this.startGenerate(path)
                    }
                }
            }

            6 -> {
                with(activity as GenerateActivity) {
                    // 从GenerateActivity中的重选图片逻辑
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        val newPath = activityResult.data?.getStringExtra("crop_file_path")
                        if (newPath != null) {
                            // The new path is stored before the event is posted and generation
                            // starts, so both see the reselected image.
                            originalImagePath = newPath
                            EventBus.getDefault().post(ReselectImageEvent(newPath))
                            startGeneration()
                        }
                    }
                }
            }

            7 -> {
                with(activity as HouseDesignActivity) {
                    val path = activityResult.data?.getStringExtra("crop_file_path")
                    if (activityResult.resultCode == Activity.RESULT_OK && path != null) {
                        this.setPhotoPath(path)
                    }
                }
            }

            8 -> {
                with(activity as LoginMethodsActivity) {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        onLoginSuccess()
                        finishLogin()
                    }
                }
            }

            9 -> {
                with(activity as PartialDesignResultActivity) {
                    val path = activityResult.data?.getStringExtra("crop_file_path")
                    if (activityResult.resultCode ==
                        Activity.RESULT_OK &&
                        path != null
                    ) {
                        this
                            .resultPopup?.applyPhoto(path, null)
                    }
                }
            }

            10 -> {
                with(activity as ReplaceActivity) {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        val newPath = activityResult.data?.getStringExtra("crop_file_path")
                        // Only the result code is checked here. newPath may be null when loadImage
                        // receives it.
                        loadImage(newPath)
                    }
                }
            }

            11 -> {
                with(activity as ReskinActivity) {
                    // 从ReskinActivity中的重选图片逻辑
                    val path = activityResult.data?.getStringExtra("crop_file_path")
                    if (activityResult.resultCode ==
                        Activity.RESULT_OK &&
                        path != null
                    ) {
                        this.setSelectedImage(path)
                        this.startRemodelGeneration()
                    }
                }
            }

            12 -> {
                with(activity as SettingActivity) {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // RESULT_OK reloads the user info. Any other result calls
                        // setDeregisterLoading(true).
                        this.observeUserInfo()
                    } else {
                        this.setDeregisterLoading(true)
                    }
                }
            }

            13 -> {
                with(activity as SingleItemDesignActivity) {
                    val path = activityResult.data?.getStringExtra("crop_file_path")
                    if (activityResult.resultCode == Activity.RESULT_OK && path != null) {
                        this.setImagePath(path)
                    }
                }
            }

            15 -> {
                with(activity as StyleTransferActivity) {
                    val path = activityResult.data?.getStringExtra("crop_file_path")
                    if (activityResult.resultCode ==
                        Activity.RESULT_OK &&
                        path != null
                    ) {
                        this.showPhoto(path)
                    }
                }
            }

            else -> {
                with(activity as StyleTransferResultActivity) {
                    val path = activityResult.data?.getStringExtra("crop_file_path")
                    if (activityResult.resultCode ==
                        Activity.RESULT_OK &&
                        path != null
                    ) {
                        this
                            .resultPanel?.applyPhoto(path, null)
                    }
                }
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

    override fun onSuccess(result: Any?) {
        (target as MultiLambda).invoke(result)
    }

    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
