/*
 * Handles the two account actions on the settings screen. Mode 0 verifies the user with the
 * server, and only a verified status of 1 leads to a confirmation dialog whose dismissal decides
 * whether deleteAccount runs. Any other mode signs out, shows a success or failure toast, and then
 * marks logout as idle. In mode 0, each failure path reports onDeregisterResult(false), so the
 * activity leaves its pending state.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.R
import app.auth.AuthManager
import ai.interior.design.home.renovation.app.model.UserInfoResponse
import ai.interior.design.home.renovation.app.ui.activity.SettingActivity
import androidx.appcompat.app.AlertDialog
import app.ui3.AppUtils
import app.ui4.ViewUtils

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

suspend fun settingUserAction(mode: Int, activity: SettingActivity) {
    if (mode == 0) {
        val result = AuthManager.verifyUserInfo()
        if (result == null) {
            activity.onDeregisterResult(false)
            return
        }
        // This specific code is checked before the generic non-200 test because it also resyncs
        // VIP status. Other non-200 codes only report failure.
        if (result.statusCode == 40123) {
            AuthManager.syncVipStatus()
            activity.onDeregisterResult(false)
            return
        }
        if (result.statusCode != 200) {
            activity.onDeregisterResult(false)
            return
        }
        // A missing body, or a status other than 1, counts as failed verification and also
        // triggers a VIP status resync.
        val verifyData = result.data as UserInfoResponse?
        if (verifyData == null || verifyData.status != 1) {
            AuthManager.syncVipStatus()
            activity.onDeregisterResult(false)
            return
        }

        // 确认后删除账号，取消则结束注销流程
        val onConfirmResult: (Boolean) -> Unit = { confirmed ->
            if (confirmed) {
                // The dismiss listener is not a suspend context, so deletion runs in a new
                // coroutine tied to the activity's lifecycle.
                activity.lifecycleScope.launch {
                    try {
                        deleteAccount(activity)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        activity.onDeregisterResult(false)
                    }
                }
            } else {
                activity.onDeregisterResult(false)
            }
        }

        // 判断值
        var result2 = false

        val dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_deregister_confirm, null)

        // Each required view is looked up explicitly. A missing one throws a NullPointerException
        // that names the resource.
        val btn_cancel: TextView = dialogLayout.findViewById<TextView>(R.id.btn_cancel)
            ?: throw missingViewException(dialogLayout, R.id.btn_cancel)
        val btnConfirm: TextView = dialogLayout.findViewById<TextView>(R.id.btnConfirm)
            ?: throw missingViewException(dialogLayout, R.id.btnConfirm)
        val tv_content: TextView = dialogLayout.findViewById<TextView>(R.id.tv_content)
            ?: throw missingViewException(dialogLayout, R.id.tv_content)
        val tv_title: TextView = dialogLayout.findViewById<TextView>(R.id.tv_title)
            ?: throw missingViewException(dialogLayout, R.id.tv_title)

        // 构建Dialog
        val dialog = AlertDialog.Builder(activity, 0).setView(dialogLayout).create()
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        // For example, if dpToPx(32) returns 96 on a 1080px-wide screen, the dialog width is
        // 984px.
        dialog.window?.attributes?.width = AppUtils.screenWidth() - AppUtils.dpToPx(32)

        // dialog消失时回调是否已确认
        dialog.setOnDismissListener {
            // Every way of dismissing the dialog passes through here, so onConfirmResult runs once
            // per dialog.
            onConfirmResult(result2)
        }

        // 设置点击
        ViewUtils.setClickHandler(btn_cancel) {
            dialog.dismiss()
        }
        ViewUtils.setClickHandler(btnConfirm) {
            // The flag is set before dismiss() so that the listener reads true.
            result2 = true
            dialog.dismiss()
        }

        // 展示dialog
        dialog.show()

    } else {
        // 1. 退出登录
        val isSuccess = AuthManager.signOut()

        // 2. 判断结果
        if (isSuccess) {
            com.facebook.appevents.c.j("setting_login_logout_success")
            AuthManager.syncVipStatus()
            val message = activity.getString(R.string.logout_success_toast)
            AppUtils.showShortToast(activity, message)
        } else {
            val message = activity.getString(R.string.logout_failure_toast)
            AppUtils.showShortToast(activity, message)
        }
        // This runs after both success and failure.
        activity.setLogoutIdle(true)
    }
}

/**
 * getResourceName gives the full package:type/name form, which makes the message identify the
 * missing view.
 */
private fun missingViewException(view: View, id: Int) =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
