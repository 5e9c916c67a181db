package app.auth

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.OAuthProvider
import kotlin.coroutines.suspendCoroutine

/**
 * Platform sign-in for the login methods screen: the Google account of the device, and Apple
 * through Firebase's OAuth flow.
 */
object GoogleAuthUseCase {

    fun getGoogleAccount(activity: Activity): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(activity)

    suspend fun signIn(activity: Activity): Boolean = suspendCoroutine { continuation ->
        AuthClient.getAuth()
            .startActivityForSignInWithProvider(activity, OAuthProvider.newBuilder("apple.com").build())
            .addOnSuccessListener(AuthSuccessListener(AuthSuccessCallback(continuation, 5)))
            .addOnFailureListener(AuthFailureListener(continuation, 0))
    }
}
