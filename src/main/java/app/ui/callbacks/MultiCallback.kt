/*
 * One object serves four callback roles for whatever target it holds: activity results, splash
 * readiness, a Task continuation and a Task success listener. Which role runs depends on where the
 * object is registered. Each method casts target, so its type must match the role and, for
 * activity results, the mode; a wrong pairing throws ClassCastException. Most result modes read a
 * "crop_file_path" extra and act only when the result is RESULT_OK and the path is non-null.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.ReselectImageEvent
import ai.interior.design.home.renovation.app.ui.activity.CleanupActivity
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
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.ui3.AppUtils
import app.analytics.DialogHelper
import app.lambda.MultiLambda
import splash.SplashVisibilityCallback
import java.util.concurrent.CountDownLatch
import org.greenrobot.eventbus.EventBus

/**
 * mode is read only by onActivityResult; onSuccess and then ignore it.
 */
class MultiCallback(
    val target: Any,
    val mode: Int
) : ActivityResultCallback<ActivityResult>,
    SplashVisibilityCallback,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?> {
    override fun onSplashReady(isPro: Boolean) {
        // The welcome hook (splash.PhotoItemKey.showWelcome) stands nowhere in the tree: its lines are in
        // MultiCallbackUnbuilt.kt; SplashActivity.chooseStartPage shows the welcome pages.
    }

    /**
     * Modes 1, 3, 4 and 14 have no branch of their own, so they reach else and cast target to
     * StyleTransferResultActivity.
     */
    override fun onActivityResult(activityResult: ActivityResult) {
        val activity = target

        when (mode) {
            0 -> {
                // Mode 0 retries the gallery save once write-storage permission is held, clearing
                // the storage-setting flag first. Without permission, nothing happens.
                with(activity as BaseResultActivity) {
                    if (AppUtils.hasWriteStoragePermission(this)) {
                        DialogHelper.setStorageSettingOpened(false)
                        this.saveBitmapToGallery()
                    }
                }
            }

            2 -> {
                with(activity as CleanupActivity) {
                    // The extra is read before the result code is checked; a missing data intent
                    // gives a null path, which skips the branch.
                    val path = activityResult.data?.getStringExtra("crop_file_path")
                    if (activityResult.resultCode ==
                        Activity.RESULT_OK &&
                        path != null
                    ) {
                        this.showImagePreview(path)
                        // The preview is shown before cleanup starts, and both get the same
                        // cropped path.
                        this.startCleanup()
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
                        // The same path both sets the search image and starts generation.
                        this.setSearchImage(path)
                        this.startGenerate(path)
                    }
                }
            }

            6 -> {
                with(activity as GenerateActivity) {
                    // 从GenerateActivity中的重选图片逻辑
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // Here the result code is checked before the extra is read; a null path
                        // still does nothing.
                        val newPath = activityResult.data?.getStringExtra("crop_file_path")
                        if (newPath != null) {
                            // The new path is stored first, then posted as a ReselectImageEvent,
                            // and only then does generation restart.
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
                    // Only RESULT_OK is handled: onLoginSuccess runs before finishLogin, and any
                    // other result leaves the screen as it is.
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
                        // If resultPopup is null, the cropped path is dropped without any action.
                        this
                            .resultPopup?.applyPhoto(path, null)
                    }
                }
            }

            10 -> {
                with(activity as ReplaceActivity) {
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // Only the result code is checked, so newPath may be null and is passed to
                        // loadImage as it is.
                        val newPath = activityResult.data?.getStringExtra("crop_file_path")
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
                        // setDeregisterIdle(true).
                        this.observeUserInfo()
                    } else {
                        this.setDeregisterIdle(true)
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
                        // Only the photo is shown; unlike the Cleanup and Reskin branches, no
                        // generation starts here.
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
                        // As in mode 9, a null resultPanel drops the path without any action.
                        this
                            .resultPanel?.applyPhoto(path, null)
                    }
                }
            }
        }
    }

    /**
     * The result, null included, is forwarded unchanged to the MultiLambda held as target.
     */
    override fun onSuccess(result: Any?) {
        (target as MultiLambda).invoke(result)
    }

    /**
     * Counts the latch down once each time a task completes, whatever its outcome, so a thread
     * waiting on it can continue; null becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
