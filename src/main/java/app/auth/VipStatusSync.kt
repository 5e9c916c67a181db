package app.auth

import app.ui3.PurchaseVerifier
import com.tencent.mmkv.MMKV
import events.AccountEvent

class VipStatusSync(private val isVip: Boolean, private val kind: Int) {
    fun run() {
        when (kind) {
            0 -> {
                val vipState = AuthManager.vipState
                // Nothing is written when unchanged; the flag is persisted before the state is
                // published.
                if (vipState.value != isVip) {
                    MMKV.defaultMMKV().encode("pref_is_vip", isVip)
                    vipState.a(isVip)
                }
            }

            else -> {
                // Clears the user in memory and storage; verification runs only for VIP users.
                AuthManager.localUserState.a(null)
                MMKV.defaultMMKV().removeValueForKey("pref_local_user")
                if (isVip) {
                    PurchaseVerifier.verify(AccountEvent.SIGN_OUT)
                }
            }
        }
    }
}
