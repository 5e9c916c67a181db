/*
 * Holds the signed-in user and the VIP flag in LiveData that is seeded from MMKV at start-up, and
 * wraps the account calls to the server. Each request sends a linked map whose md5 is taken over
 * some of its values plus the key from CipherUtils. Failures are logged and reduced to false or
 * null rather than thrown. signInToServer returns a user for saveUser to persist; syncVipStatus
 * asks the server through verifyUserVip and stores the answer with updateVipStatus. signOut
 * contacts the server through logout before it signs out of Firebase.
 */
package app.auth

import ai.interior.design.home.renovation.app.model.ApiResponse
import ai.interior.design.home.renovation.app.model.LocalUser
import ai.interior.design.home.renovation.app.model.UserInfoResponse
import ai.interior.design.home.renovation.app.model.toLocalUser
import android.app.Activity
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.upload.ApiClients
import com.cipher.CipherUtils
import com.tencent.mmkv.MMKV
import app.interop.DesignerChatSender.uid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui3.PurchaseVerifier
import billing2.ProductStore

object AuthManager {

    @JvmField
    val ioDispatcher = Dispatchers.IO
    @JvmField
    val localUserState = MutableLiveData<LocalUser?>(LocalUser.fromJson(
        MMKV.defaultMMKV().decodeString("pref_local_user")))
    /**
     * If pref_is_vip was never written, decodeBool falls back to false.
     */
    @JvmField
    val vipState = MutableLiveData<Boolean>(MMKV.defaultMMKV().decodeBool("pref_is_vip", false))

    /**
     * MMKV is written first. postValue delivers to the main thread later, so isVip may still
     * return the old flag right after this returns.
     */
    suspend fun updateVipStatus(isVip: Boolean) {
        withContext(ioDispatcher) {
            MMKV.defaultMMKV().encode("pref_is_vip", isVip)
            vipState.postValue(isVip)
        }
    }

    @JvmStatic
    fun isVip(): Boolean {
        // A null value counts as not VIP.
        return vipState.value == true
    }

    /**
     * Reads the LiveData directly, so a user just passed to saveUser through postValue may not be
     * visible yet.
     */
    fun getLocalUser(): LocalUser? = localUserState.value

    /**
     * Keeps the signed-in user in memory and in MMKV, then verifies the owned purchases for it.
     */
    fun saveUser(user: LocalUser) {
        AuthClient.log("Sign in success user:${user.id}")
        localUserState.postValue(user)
        MMKV.defaultMMKV().encode("pref_local_user", user.toJson())
        PurchaseVerifier.verifyPurchases(ProductStore.ownedProducts)
    }

    /**
     * verifyUserVip gives false on any failure, so a network error also stores false for
     * pref_is_vip.
     */
    suspend fun syncVipStatus() {
        withContext(ioDispatcher) {
            val hasVip = verifyUserVip()
            updateVipStatus(hasVip)
        }
    }

    suspend fun logout(): Boolean {
        val uid = uid()
        // The md5 input is the uid joined to the key with no separator, encoded as UTF-8.
        val k = uid + CipherUtils.getCipherKeyFromJNI()
        val md5 = CipherUtils.md5(k.toByteArray(Charsets.UTF_8))
        return try {
            val map = linkedMapOf<String, Any>(
                "uid" to uid,
                "md5" to md5,
            )
            val result = ApiClients.mainApi.logOut(map)
            // Only status 200 counts as success. Other codes and any exception give false.
            if (result.statusCode == 200) {
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            AuthClient.log("Logout failure:${e.message}")
            false
        }
    }

    /**
     * Signs the account out on the server; on success also out of Firebase, and the local user is
     * cleared (VipStatusSync kind 1).
     */
    suspend fun signOut(): Boolean {
        val success = logout()
        if (success) {
            AuthClient.getAuth().signOut()
            // Runs only after the server accepts the logout, so a failed request leaves the
            // Firebase session untouched. The VIP flag is read before the call.
            withContext(ioDispatcher, VipStatusSync(isVip(), 1))
        }
        return success
    }

    // Keeps retrying until the server accepts the registration or the retry limit is reached
    suspend fun registerToServer(uid: String, retry: Int): Boolean {
        // Attempts run for retry 0 through 11 with no delay between them. For example, a call with
        // retry 10 makes two attempts, then returns false at 12.
        if (retry >= 12) {
            return false
        }
        return try {
            val k = uid + CipherUtils.getCipherKeyFromJNI()
            val md5 = CipherUtils.md5(k.toByteArray(Charsets.UTF_8))
            val map = linkedMapOf<String, Any>(
                "uid" to uid,
                "md5" to md5,
            )
            val result = ApiClients.mainApi.userLogin(map)
            AuthClient.log("Register to server result:${result.statusCode}")
            if (result.statusCode == 200) {
                true
            } else {
                // A non-200 response and an exception both lead to another attempt with the md5
                // recomputed.
                registerToServer(uid, retry + 1)
            }
        } catch (e: Throwable) {
            AuthClient.log("Register to server failure:${e.message}")
            registerToServer(uid, retry + 1)
        }
    }

    suspend fun signInToServer(activity: Activity): LocalUser? {
        val firebaseUser = AuthClient.getAuth().currentUser
        val localUser = firebaseUser?.toLocalUser()
        // Without a current Firebase user, no request is made.
        if (localUser == null) {
            return null
        }
        return try {
            val uid = uid()
            val id = localUser.id
            // Missing fields become empty strings, so they do not enter the hash or the map as the
            // text "null".
            val email = localUser.email?.orEmpty() ?: ""
            val provider = localUser.provider?.kind.orEmpty() ?: ""
            val nickname = localUser.nickname?.orEmpty() ?: ""
            val portrait = localUser.portrait.orEmpty() ?: ""
            val deviceInfo = deviceInfo()
            // The hash covers every other map value, concatenated without separators in this fixed
            // order, which is not the map's key order.
            val k = deviceInfo + email + id + nickname + portrait + provider + uid + CipherUtils.getCipherKeyFromJNI()
            val md5 = CipherUtils.md5(k.toByteArray(Charsets.UTF_8))
            val map = linkedMapOf<String, Any>(
                "email" to email,
                "firebaseId" to id,
                "provider" to provider,
                "uid" to uid,
                "nickName" to nickname,
                "portrait" to portrait,
                "deviceInfo" to deviceInfo,
                "md5" to md5,
            )
            val result = ApiClients.mainApi.userLogin(map)
            AuthClient.log("Sign in to server result:${result.statusCode}")
            if (result.statusCode == 200) {
                // The user is returned but not stored here; saveUser is what persists it.
                localUser
            } else {
                null
            }
        } catch (e: Throwable) {
            AuthClient.log("Sign in to server failure:${e.message}")
            null
        }
    }

    suspend fun serverSignOut(): Boolean {
        val uid = uid()
        // When no local user is held, this returns false without contacting the server.
        val localUser = getLocalUser()?.id ?: return false
        val k = localUser + uid + CipherUtils.getCipherKeyFromJNI()
        val md5 = CipherUtils.md5(k.toByteArray(Charsets.UTF_8))
        return try {
            val map = linkedMapOf<String, Any>(
                "firebaseId" to localUser,
                "uid" to uid,
                "md5" to md5,
            )
            val result = ApiClients.mainApi.signOut(map)
            if (result.statusCode == 200) {
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            AuthClient.log("Server sign out failure:${e.message}")
            false
        }
    }

    suspend fun verifyUserInfo(): ApiResponse<UserInfoResponse>? {
        val uid = uid()
        // Unlike serverSignOut, a missing local user becomes an empty firebaseId and the request
        // is still sent.
        val localUser = getLocalUser()?.id.orEmpty()
        val k = localUser + uid + CipherUtils.getCipherKeyFromJNI()
        val md5 = CipherUtils.md5(k.toByteArray(Charsets.UTF_8))
        return try {
            val map = linkedMapOf<String, Any>(
                "uid" to uid,
                "firebaseId" to localUser,
                "md5" to md5,
            )
            val result = ApiClients.mainApi.getUserInfo(map)
            // The response is returned whatever its status code; only an exception gives null.
            result
        } catch (e: Throwable) {
            AuthClient.log("Verify user info failure:${e.message}")
            null
        }
    }

    suspend fun verifyUserVip(): Boolean {
        val uid = uid()
        val localUser = getLocalUser()?.id.orEmpty()
        val k = localUser + uid + CipherUtils.getCipherKeyFromJNI()
        val md5 = CipherUtils.md5(k.toByteArray(Charsets.UTF_8))
        return try {
            val map = linkedMapOf<String, Any>(
                "uid" to uid,
                "firebaseId" to localUser,
                "md5" to md5,
            )
            val result = ApiClients.mainApi.getUserInfo(map)
            // True only when the response has data and its isVip is true.
            result.data?.isVip == true
        } catch (e: Throwable) {
            AuthClient.log("Verify user vip failure:${e.message}")
            false
        }
    }

    @JvmStatic
    fun deviceInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"
}
