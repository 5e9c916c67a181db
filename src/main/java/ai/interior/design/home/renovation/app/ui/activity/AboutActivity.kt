/*
 * Builds the About screen by looking up each child of activity_about by id. It then fills in the
 * title, version and install id, and wires the two legal links and the two long presses.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.DialogHelper
import app.binding.DetailFormBinding
import app.interop.DesignerChatSender
import app.ui.callbacks.AboutActivityAction
import app.ui.callbacks.BaseOverlayActivity
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout
import views.ViewFinder

/**
 * Settings > About: the app's name, version and install id, and the privacy and terms links.
 * A long press on the logo shows the last upload token; one on the install id opens the ad
 * adapter's own screen (AboutActivityAction).
 */
class AboutActivity : BaseOverlayActivity<DetailFormBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(): DetailFormBinding {
        // Inflated without a parent; the root is cast to ConstraintLayout, so the layout's root
        // view must be one.
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        // Each id is passed in the order the binding's constructor takes its views; a view of
        // another class throws ClassCastException here, as the screen opens.
        return DetailFormBinding(
            view as ConstraintLayout,
            ViewFinder.requireChildViewById(R.id.logo_img, view) as ImageView,
            ViewFinder.requireChildViewById(R.id.main_toolbar, view) as NormalToolbarLayout,
            ViewFinder.requireChildViewById(R.id.privacy_policy, view) as TextView,
            ViewFinder.requireChildViewById(R.id.tv_user_id, view) as TextView,
            ViewFinder.requireChildViewById(R.id.user_agreement, view) as TextView,
            ViewFinder.requireChildViewById(R.id.tvSubtitle, view) as TextView,
            ViewFinder.requireChildViewById(R.id.tv_title, view) as TextView,
            ViewFinder.requireChildViewById(R.id.token_tv, view) as TextView
        )
    }

    override fun setupViews() {
        binding.toolbar.setTitle(R.string.about)
        binding.toolbar.setOnBackClickBlock { onBackPressed() }
        binding.titleText.setText(R.string.app_name)
        // The version is read from the package manager at run time and shown after the localized
        // word, e.g. "Version 2.1".
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        binding.subtitleText.text = getString(R.string.version) + " " + versionName
        // The install id is the same DesignerChatSender.uid() value that the cache beans use as
        // their default uid.
        binding.footerText.text = DesignerChatSender.uid()
        binding.actionText.setOnClickListener { DialogHelper.openUrl(this, "https://legal.example/privacy-policy/") }
        ViewFinder.requireChildViewById(R.id.user_agreement, binding.root).setOnClickListener {
            DialogHelper.openUrl(this, "https://legal.example/terms-of-use/")
        }
        // Hidden when the screen opens.
        binding.valueText.visibility = View.GONE
        // Mode 0 of AboutActivityAction; returning true consumes the long press, so it does not
        // also count as a click.
        binding.icon.setOnLongClickListener {
            AboutActivityAction(this, 0).run()
            true
        }
        // Mode 1 of the same action, on the install id line.
        binding.footerText.setOnLongClickListener {
            AboutActivityAction(this, 1).run()
            true
        }
    }
}
