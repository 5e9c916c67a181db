package app.task2

import ai.interior.design.home.renovation.app.model.bodyMapOf
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import android.view.View
import app.actions.AgentPointsStore
import app.binding.HomeBinding
import app.ui3.PurchaseVerifier
import billing.BillingManager
import app.ui.callbacks.BaseSelectPhotoActivity
import app.ui3.PhotoSource
import app.upload.ApiClients
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies picked by kind; target is what the body works on. Kind 10 restores the paywall's
 * owned purchases (the server decides VIP) and closes its loading layer. Kind 12 hands the chosen
 * photo of a BaseSelectPhotoActivity to the screen on the main thread; kind 14 refreshes the agent
 * points from the server into MMKV and AgentPointsStore.
 */
class MultiTaskCoroutine(
    private val target: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> {
                val activity = target as BillingActivity
                PurchaseVerifier.checkVipStatus(BillingManager.refreshPurchases(false))
                withContext(Dispatchers.Main) {
                    (activity.binding as HomeBinding).loadingLayout.setVisibility(View.GONE)
                }
            }

            12 -> {
                val activity = target as BaseSelectPhotoActivity<*>
                val path = activity.photoPath
                withContext(Dispatchers.Main) {
                    com.facebook.appevents.c.j("select_photo_succeed")
                    activity.onPhotoSelected(path, activity.mode != PhotoSource.USER_PHOTO)
                }
            }

            14 -> {
                // A failed call keeps the cached points.
                try {
                    val response = ApiClients.mainApi.getPoints(bodyMapOf().toMutableMap())
                    val info = response.data
                    if (response.statusCode == 200 && info != null) {
                        MMKV.defaultMMKV().encode("agent_points_info", Gson().toJson(info))
                        AgentPointsStore._agentPointsLiveData.postValue(info)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
