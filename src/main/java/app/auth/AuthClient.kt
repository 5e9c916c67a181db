package app.auth

import android.util.Log
import com.google.firebase.auth.FirebaseAuth

/**
 * The app's access point to Firebase Auth: the signed-in account, the chosen login method and the
 * sign-in log.
 */
object AuthClient {

    private var loginMethod: LoginMethod? = null

    @JvmStatic
    fun getAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    @JvmStatic
    fun getLoginMethod(): LoginMethod? = loginMethod

    @JvmStatic
    fun setLoginMethod(method: LoginMethod) {
        loginMethod = method
    }

    @JvmStatic
    fun log(message: String) {
        Log.i("AuthClient", message)
    }

    @JvmStatic
    fun trackLoginFailure(method: LoginMethod) {
        com.facebook.appevents.c.j("${method.kind}_login_failure")
    }

    @JvmStatic
    fun signOut(method: LoginMethod) {
        log("Sign out ${method.kind}")
        getAuth().signOut()
    }
}
