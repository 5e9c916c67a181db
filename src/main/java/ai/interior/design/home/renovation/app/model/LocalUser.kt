package ai.interior.design.home.renovation.app.model

import app.auth.AuthClient
import app.auth.LoginMethod
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson

/**
 * The signed-in account as the app keeps it (MMKV "pref_local_user", as JSON).
 */
data class LocalUser(
    val id: String,
    val email: String?,
    val nickname: String?,
    val portrait: String?,
    val provider: LoginMethod?,
) {
    fun toJson(): String = Gson().toJson(this)

    companion object {
        /**
         * Null for a missing or unreadable value.
         */
        @JvmStatic
        fun fromJson(json: String?): LocalUser? {
            if (json.isNullOrEmpty()) return null
            return runCatching { Gson().fromJson(json, LocalUser::class.java) }.getOrNull()
        }
    }
}

fun FirebaseUser.toLocalUser(): LocalUser =
    LocalUser(uid, email, displayName, photoUrl?.toString(), AuthClient.getLoginMethod())
