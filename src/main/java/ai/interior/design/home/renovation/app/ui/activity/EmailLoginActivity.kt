/*
 * Signs a user in with email and password. A text watcher on each field calls
 * updateContinueButton, which clears any error and enables Continue only when both trimmed fields
 * are non-empty. The view model's live data drives the UI: stateLiveData with errorMessage sets
 * the tip text, flagLiveData sets password visibility, and busyLiveData shows the loading layer
 * and blocks back. signInWithEmail checks the network, then signs in and returns RESULT_OK on
 * success. sendVerification opens EmailVerifyActivity through verifyLauncher, whose result is
 * ignored.
 */
package ai.interior.design.home.renovation.app.ui.activity

import app.auth.AuthClient
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.viewbinding.ViewBinding
import app.ui.callbacks.BaseOverlayActivity
import base.EmailLoginViewModel
import app.ui.callbacks.ViewState
import databinding.ActivityEmailLoginBinding
import app.util.BundleUtils
import ai.interior.design.home.renovation.app.R
import app.ui4.setClickHandler

class EmailLoginActivity : BaseOverlayActivity<ViewBinding>() {

    private val viewModel by viewModels<EmailLoginViewModel>()

    /**
     * The verification screen's result is not used.
     */
    val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    fun updateContinueButton() {
        // Resetting the state to null empties the tip through the stateLiveData observer whenever
        // either field is edited.
        viewModel.setState(null)
        (getViewBinding() as ActivityEmailLoginBinding).tvContinue.isEnabled =
            emailText.isNotEmpty() && passwordText.isNotEmpty()
    }

    override fun createBinding(): ViewBinding = ActivityEmailLoginBinding.inflate(layoutInflater)

    override fun setupViews() {
        (getViewBinding() as ActivityEmailLoginBinding).mainToolbar.setOnBackClickBlock {
            finish()
        }
        (getViewBinding() as ActivityEmailLoginBinding).mainToolbar.setTitle(R.string.continue_with_email)
        (getViewBinding() as ActivityEmailLoginBinding).ivPwdVisible.setClickHandler {
            // A null value counts as hidden, so the first tap shows the password.
            viewModel.flagLiveData.value = viewModel.flagLiveData.value != true
        }
        (getViewBinding() as ActivityEmailLoginBinding).edtEmail.addTextChangedListener {
            updateContinueButton()
        }
        (getViewBinding() as ActivityEmailLoginBinding).edtPwd.addTextChangedListener {
            updateContinueButton()
        }
        (getViewBinding() as ActivityEmailLoginBinding).tvContinue.setClickHandler {
            // updateNotification is true here, so a failed sign-in shows its message.
            signInWithEmail(emailText, passwordText, true)
        }
        (getViewBinding() as ActivityEmailLoginBinding).tvForgetPwd.setClickHandler {
            (getViewBinding() as ActivityEmailLoginBinding).tvTips.visibility = View.VISIBLE
        }
        // setText fires the email field's watcher, so a prefilled email also updates the Continue
        // button.
        val account = intent.getStringExtra("email")
        (getViewBinding() as ActivityEmailLoginBinding).edtEmail.setText(account)
        // A non-null state shows errorMessage, so callers set errorMessage before calling
        // setState.
        viewModel.stateLiveData.observe(this@EmailLoginActivity) { state ->
            (getViewBinding() as ActivityEmailLoginBinding).tvTips.text =
                if (state == null) "" else viewModel.errorMessage
        }
        viewModel.flagLiveData.observe(this@EmailLoginActivity) { visible ->
            val password = (getViewBinding() as ActivityEmailLoginBinding).edtPwd
            // switch password visibility
            password.transformationMethod = if (visible == true) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            // The cursor is moved to the end after the transformation is swapped.
            password.setSelection(password.text.length)
            (getViewBinding() as ActivityEmailLoginBinding).ivPwdVisible.isSelected = visible == true
        }

        // The same flag is checked in onBackPressed.
        viewModel.busyLiveData.observe(this@EmailLoginActivity) { isBusy ->
            (getViewBinding() as ActivityEmailLoginBinding).loadingLayout.visibility =
                if (isBusy == true) View.VISIBLE else View.GONE
        }
    }

    val emailText: String get() = (getViewBinding() as ActivityEmailLoginBinding).edtEmail.text.trim().toString()
    val passwordText: String get() = (getViewBinding() as ActivityEmailLoginBinding).edtPwd.text.trim().toString()

    fun sendVerification() {
        // With no signed-in user, no email is sent and no screen opens.
        val user = AuthClient.getAuth().currentUser ?: return
        user.sendEmailVerification()
            .addOnCompleteListener(this) { }

        val email = emailText
        val intent = Intent(this, EmailVerifyActivity::class.java).putExtra("email", email)
        verifyLauncher.launch(intent)
    }

    fun signInWithEmail(email: String, password: String, updateNotification: Boolean) {
        // When offline, the message is set before the state, so the observer shows it and no
        // sign-in is tried.
        if (!BundleUtils.isNetworkAvailable(this)) {
            val vm = viewModel
            vm.errorMessage = getString(R.string.login_network_error)
            vm.setState(ViewState.CUSTOM)
            return
        }
        AuthClient.log("Sign in $email")
        // The busy flag stays true until the sign-in completes, and back is ignored meanwhile.
        viewModel.busyLiveData.value = true

        val auth = AuthClient.getAuth()
        auth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener(this) { task ->
                viewModel.busyLiveData.value = false
                if (task.isSuccessful) {
                    // The login methods screen registers the account with the server on RESULT_OK.
                    setResult(RESULT_OK)
                    finish()
                } else if (updateNotification) {
                    viewModel.errorMessage = task.exception?.message ?: ""
                    viewModel.setState(ViewState.CUSTOM)
                }
            }
    }

    override fun onBackPressed() {
        // Back does nothing while a sign-in is in progress.
        if (viewModel.busyLiveData.value == true) {
            return
        }
        super.onBackPressed()
    }
}
