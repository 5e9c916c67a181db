/*
 * Lets the user pick Google, Apple or e-mail sign-in, then registers the account with the server.
 * The visibility of loading_layout acts as the busy flag: showLoading sets it, resetLoginState
 * clears it, and onBackPressed reads it. Each assignment to loginMethod is also stored in
 * AuthClient, where toLocalUser reads it back.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout
import android.app.Activity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.auth.AuthClient
import app.auth.LoginMethod
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.LoginMethodClickListener
import app.ui.callbacks.signInWithServer
import kotlinx.coroutines.launch

/**
 * Sign-in methods: Google, Apple and e-mail. After the platform sign-in the account is registered
 * with the server and the screen closes.
 */
class LoginMethodsActivity : BaseOverlayActivity<ViewBinding>() {

    var loginMethod: LoginMethod = LoginMethod.EMAIL
        set(value) {
            field = value
            AuthClient.setLoginMethod(value)
        }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK continues; a cancelled e-mail sign-in leaves
     * the screen as it was.
     */
    val emailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            onLoginSuccess()
            finishLogin()
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_login_methods, null, false)
        // ViewBinding only needs a root, so a lambda returning the inflated view serves as the
        // binding.
        return ViewBinding { view }
    }

    override fun setupViews() {
        val root = getViewBinding().root
        root.requireViewById<NormalToolbarLayout>(ViewIds.main_toolbar).setOnBackClickBlock {
            onBackPressed()
        }
        // Each row gets LoginMethodClickListener with its own mode: 0 e-mail, 1 Google, 2 Apple.
        root.requireViewById<View>(ViewIds.llEmailAuth).setOnClickListener { LoginMethodClickListener(this, 0).invoke(it) }
        root.requireViewById<View>(ViewIds.llGoogleAuth).setOnClickListener { LoginMethodClickListener(this, 1).invoke(it) }
        root.requireViewById<View>(ViewIds.llAppleAuth).setOnClickListener { LoginMethodClickListener(this, 2).invoke(it) }
    }

    fun showLoading() {
        getViewBinding().root.requireViewById<View>(ViewIds.loading_layout).visibility = View.VISIBLE
    }

    /**
     * The platform account is signed in: register it with the server, which closes the screen.
     */
    fun onLoginSuccess() {
        showLoading()
        // launch returns at once, so the finishLogin that follows in emailLauncher runs before the
        // server sign-in ends. The call is cancelled if the activity is destroyed.
        lifecycleScope.launch { signInWithServer() }
    }

    fun finishLogin() {
        AuthClient.log("Login finished: ${loginMethod.kind}")
    }

    override fun onBackPressed() {
        // Back is ignored while a sign-in is running.
        if (getViewBinding().root.requireViewById<View>(ViewIds.loading_layout).visibility == View.VISIBLE) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun resetLoginState(activity: LoginMethodsActivity) {
            // Hides the busy overlay, which lets back leave the screen again.
            activity.getViewBinding().root.requireViewById<View>(ViewIds.loading_layout).visibility = View.GONE
        }
    }
}
