/*
 * Tells the user that a verification email went to the address in the "email" extra, using the
 * subtitle string. Back and confirm both close the screen. When the running screen receives a new
 * intent whose data is a Firebase email sign-in link, it shows a short toast.
 */
package ai.interior.design.home.renovation.app.ui.activity

import android.content.Intent
import androidx.viewbinding.ViewBinding
import app.ui.callbacks.BaseOverlayActivity
import com.google.firebase.auth.FirebaseAuth
import databinding.ActivityEmailVerifyBinding
import ai.interior.design.home.renovation.app.R
import app.ui3.AppUtils
import app.ui4.setClickHandler

class EmailVerifyActivity : BaseOverlayActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding = ActivityEmailVerifyBinding.inflate(layoutInflater)

    override fun setupViews() {
        (getViewBinding() as ActivityEmailVerifyBinding).mainToolbar.setOnBackClickBlock {
            finish()
        }
        (getViewBinding() as ActivityEmailVerifyBinding).tvSubtitle.text = getString(
            R.string.email_verify_subtitle,
            intent.getStringExtra("email") ?: ""
        )
        (getViewBinding() as ActivityEmailVerifyBinding).tvConfirm.setClickHandler {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with no data does nothing.
        intent.data?.toString()?.let {
            // Only a link that FirebaseAuth recognises as an email sign-in link shows the toast.
            // Any other link is ignored.
            if (FirebaseAuth.getInstance().isSignInWithEmailLink(it)) {
                AppUtils.showShortToast(this, "ok")
            }
        }
    }
}
