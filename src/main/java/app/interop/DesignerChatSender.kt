package app.interop

import ai.interior.design.home.renovation.app.constants.ConstantsKt
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import android.app.Activity
import android.content.Intent
import app.actions.AgentPointsInfoBean
import app.auth.AuthManager
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * The install's user id, and the agent-points check that runs before a designer chat request.
 */
object DesignerChatSender {

    /**
     * Made once per install and kept in MMKV; the server knows the device by it.
     */
    @JvmStatic
    fun uid(): String {
        val mmkv = MMKV.defaultMMKV()
        val saved = mmkv.decodeString(ConstantsKt.PREF_DEFAULT_UID)
        if (!saved.isNullOrEmpty()) {
            return saved
        }
        val uid = UUID.randomUUID().toString()
        mmkv.encode(ConstantsKt.PREF_DEFAULT_UID, uid)
        return uid
    }

    /**
     * With no agent points left, a non-VIP user goes to billing on the "Agent" route with this
     * entry, and the callback gets 1; otherwise it gets 0 and the request goes ahead.
     */
    fun send(activity: Activity, createType: Int, agentEntry: String, callback: (Int, String) -> Unit) {
        val json = MMKV.defaultMMKV().decodeString("agent_points_info", "")
        var pointsInfo: AgentPointsInfoBean? = null
        if (!json.isNullOrEmpty()) {
            try {
                pointsInfo = Gson().fromJson(json, AgentPointsInfoBean::class.java)
            } catch (e: Exception) { }
        }
        if ((pointsInfo?.remain ?: 0) <= 0 && !AuthManager.isVip()) {
            val intent = Intent(activity, BillingActivity::class.java).apply {
                putExtra("SUBSCRIBE_ROUTE", "Agent")
                putExtra("type", createType)
                putExtra("AGENT_ENTRY", agentEntry)
            }
            activity.startActivity(intent)
            callback(1, agentEntry)
        } else {
            callback(0, agentEntry)
        }
    }

    fun send(activity: Activity, createType: Int, agentEntry: String, onSend: () -> Unit) {
        send(activity, createType, agentEntry) { result, _ ->
            if (result == 0) {
                onSend()
            }
        }
    }
}
