/*
 * Handles clicks on a GenerateActivity screen, and mode picks the action. Mode 0 cancels the
 * running search and closes the screen. Mode 1 reopens photo selection with a number chosen from
 * the activity's create type. Any other mode retries generation. The retry checks the network,
 * shows loading and cancels the old search, then either starts a new search or saves history and
 * finishes if a result path already exists. When offline, it only shows a toast.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity
import android.content.Context
import android.view.View
import app.ui3.AppUtils
import app.upload.HistoryCacheManager
import app.util.BundleUtils
import app.resources2.StringIds

class GenerateActionHandler(
    val activity: GenerateActivity,
    val mode: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        when (mode) {
            0 -> {
                with(activity) {
                    com.facebook.appevents.c.j("scanning_close")
                    if (!resultImagePath.isNullOrEmpty()) {
                        // A non-empty result path is handed to HistoryCacheManager before the
                        // search is cancelled and the activity finishes.
                        HistoryCacheManager.startRequestById(resultImagePath!!)
                    }
                    getViewModel().cancelSearch()
                    finish()
                }
            }

            1 -> {
                com.facebook.appevents.c.j("generate_fail_aother_click")
                // Each listed REMODEL type maps to its own number; for example, REMODEL_GARDEN
                // gives 10 and REMODEL_WALL gives 11. Any other create type falls back to 1. The
                // second argument is always null here.
                activity.showSelectPhotoDialog(
                    when (activity.createType) {
                        CreateType.REMODEL_REPLACE.value -> 3

                        CreateType.REMODEL_GARDEN.value -> 10

                        CreateType.REMODEL_EXTERIOR.value -> 2

                        CreateType.REMODEL_IMG_REFER_INDOOR.value -> 7

                        CreateType.REMODEL_IMG_REFER_OUTDOOR.value -> 8

                        CreateType.REMODEL_WALL.value -> 11

                        CreateType.REMODEL_FLOOR.value -> 12

                        CreateType.REMODEL_CLEANUP.value -> 6

                        CreateType.REMODEL_RESKIN.value -> 5

                        else -> 1
                    },
                    null
                )
            }

            else -> {
                com.facebook.appevents.c.j("generate_fail_try_click")
                val context: Context = activity
                // The network check comes first, so an offline tap neither shows loading nor
                // cancels the current search.
                if (BundleUtils.isNetworkAvailable(context)) {
                    with(activity) {
                        // Loading is turned on and the earlier search cancelled before either
                        // branch below runs.
                        updateLoadingState(true, null)
                        getViewModel().cancelSearch()
                        if (resultImagePath.isNullOrEmpty()) {
                            com.facebook.appevents.c.j("generate_start")
                            getViewModel().searchByImage(
                                activity,
                                originalImagePath,
                                maskImagePath,
                                prompts,
                                if (createType != CreateType.REMODEL_IMG_REFER_INDOOR.value &&
                                    createType != CreateType.REMODEL_IMG_REFER_OUTDOOR.value
                                ) {
                                    // Image-reference types, indoor or outdoor, send referId as a
                                    // string in this slot; every other type sends styleId.
                                    styleId
                                } else {
                                    referId.toString()
                                },
                                roomId,
                                createType,
                                (seedValue.value as Number).toInt(),
                                colorValue,
                                hueId,
                                objImagePath,
                                GenerateArgsAction(activity, 0)
                            )
                        } else {
                            // A result path already exists, so no new search is started; history
                            // is saved and the screen closes instead.
                            saveHistoryAndFinish()
                        }
                    }

                    // Returning here keeps the toast below for the offline case only.
                    return
                }

                AppUtils.showShortToast(
                    activity,
                    activity.getString(StringIds.no_internet_tips)
                )
            }
        }
    }
}
