/*
 * Runs a password-recovery screen with one email field and a continue button. createBinding
 * inflates the layout, checks that each required child view exists and wraps some of them in an
 * EditTextBinding. setupViews then wires the button to StateViewModel.forgetPwdRequest and
 * observes the model's errorMessage and isLoading to update the screen. A request is sent only
 * while the button is activated, and any error clears that activation.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.EditTextBinding
import app.ui3.AppUtils
import app.ui4.setClickHandler
import ai.interior.design.home.renovation.app.R
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.StateViewModel
import app.ui.callbacks.TextChangeListener2
import views.ViewFinder

class ForgetPwdActivity : BaseOverlayActivity<EditTextBinding>() {
    private val viewModel: StateViewModel by viewModels()
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Each required view is looked up in a fixed order, and id always holds the view being
     * checked. The first null result leaves the nested checks, and the throw below names that id.
     * The logo, progress bar, subtitle and title are only checked for presence and are not passed
     * to the binding. The root is cast to ConstraintLayout, so the layout's top-level view must be
     * one.
     */
    override fun createBinding(): EditTextBinding {
        val view = layoutInflater.inflate(R.layout.activity_forget_pwd, null, false)
        var id = R.id.edtEmail
        val input = ViewFinder.findChildViewById(id, view) as EditText?
        if (input != null) {
            id = R.id.ivLogo
            if ((ViewFinder.findChildViewById(id, view) as ImageView?) != null) {
                id = R.id.loading
                if ((ViewFinder.findChildViewById(id, view) as ProgressBar?) != null) {
                    id = R.id.loading_layout
                    val loadingLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
                    if (loadingLayout != null) {
                        id = R.id.main_toolbar
                        val toolbar = ViewFinder.findChildViewById(id, view) as NormalToolbarLayout?
                        if (toolbar != null) {
                            id = R.id.tvContinue
                            val hint = ViewFinder.findChildViewById(id, view) as TextView?
                            if (hint != null) {
                                id = R.id.tvSubtitle
                                if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                    id = R.id.tvTips
                                    val tips = ViewFinder.findChildViewById(id, view) as TextView?
                                    if (tips != null) {
                                        id = R.id.tvTitle
                                        if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                            return EditTextBinding(
                                                view as ConstraintLayout,
                                                input,
                                                loadingLayout,
                                                toolbar,
                                                hint,
                                                tips
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. Because id still holds that view's id,
        // a missing tips text, for example, produces a message naming R.id.tvTips.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        binding.toolbar.onBackClickBlock = { finish() }
        binding.input.addTextChangedListener(TextChangeListener2(this, 0))
        binding.hint.setClickHandler {
            // Taps are ignored unless the button is activated. The keyboard is hidden before the
            // request starts, and the email is sent exactly as typed, with no trimming here.
            if (binding.hint.isActivated) {
                hideKeyboard()
                safeLaunch { viewModel.forgetPwdRequest(binding.input.text.toString()) }
            }
        }
        viewModel.errorMessage.observe(this) {
            AppUtils.showShortToast(this, it)
            // After an error the button is deactivated, so later taps do nothing until something
            // activates it again.
            binding.hint.isActivated = false
        }
        viewModel.isLoading.observe(this) {
            // While loading, the button is made INVISIBLE rather than GONE, so it keeps its place
            // in the layout under the loading overlay. When loading ends, the overlay is removed
            // and the button is shown again.
            if (it) {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.hint.visibility = View.INVISIBLE
            } else {
                binding.loadingLayout.visibility = View.GONE
                binding.hint.visibility = View.VISIBLE
            }
        }
    }
}
