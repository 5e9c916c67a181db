/*
 * Applies an account status change as a suspend function run in a coroutine. Kind 0 stores and
 * publishes a new VIP flag; any other kind clears the local user and, when the flag is true,
 * re-checks owned purchases.
 */
package app.auth

import app.ui3.PurchaseVerifier
import billing2.ProductStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope

class VipStatusSync(private val isVip: Boolean, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    // BaseApplication.checkUserStatus passes only the flag: the account is no longer valid.
    constructor(isVip: Boolean) : this(isVip, 1)

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        when (kind) {
            0 -> {
                val vipState = AuthManager.vipState
                // A null or differing current value triggers the write; postValue delivers the new
                // value to observers later, on the main thread.
                if (vipState.value != isVip) {
                    MMKV.defaultMMKV().encode("pref_is_vip", isVip)
                    vipState.postValue(isVip)
                }
            }

            else -> {
                AuthManager.localUserState.postValue(null)
                MMKV.defaultMMKV().removeValueForKey("pref_local_user")
                if (isVip) {
                    PurchaseVerifier.verifyPurchases(ProductStore.ownedProducts)
                }
            }
        }
    }
}
