package app.interop

import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import android.app.Activity
import android.content.Intent
import app.actions.AgentPointsInfoBean
import app.auth.AuthManager
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * With no agent points left, a non-VIP user goes to billing on the "Agent" route with this
 * entry, and the callback gets 1; otherwise it gets 0 and the request goes ahead.
 */
fun DesignerChatSender.send(activity: Activity, createType: Int, agentEntry: String, callback: (Int, String) -> Unit) {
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

fun DesignerChatSender.send(activity: Activity, createType: Int, agentEntry: String, onSend: () -> Unit) {
    send(activity, createType, agentEntry) { result, _ ->
        if (result == 0) {
            onSend()
        }
    }
}
