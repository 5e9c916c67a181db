/*
 * Presents an app store entry, a web entry and a login button, each wired to an
 * OtherPlatformClickHandler with its own index. createBinding inflates the layout, checks every
 * required child and wraps six of them in a ToolbarContentBinding. setupViews casts binding back
 * to that type to wire the handlers and observe AuthManager.localUserState. copyToClipboard first
 * shows a confirmation dialog through showCopiedDialog, then sets the clipboard. onCreate paints
 * the window's decor view grey after the base setup.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.auth.AuthManager
import androidx.viewbinding.ViewBinding
import com.facebook.appevents.c
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.DialogDismissListener
import app.ui.callbacks.ObserverFunctionAdapter
import app.ui.callbacks.OtherPlatformClickHandler
import app.binding.ToolbarContentBinding
import app.ui4.ViewUtils
import app.resources2.ColorRes
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui3.AppUtils
import views.ViewFinder

class OtherPlatformActivity : BaseOverlayActivity<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_other_platforms, null, false)
        // missingId always holds the id being looked up, so the throw below names the first child
        // that came back null; children not passed to the binding are only checked for presence.
        var missingId = ViewIds.btnLogin
        val loginButton = ViewFinder.findChildViewById(missingId, view) as TextView?
        if (loginButton != null) {
            missingId = ViewIds.clAppStore
            val appStoreLayout = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
            if (appStoreLayout != null) {
                missingId = ViewIds.clWeb
                val webLayout = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                if (webLayout != null) {
                    missingId = ViewIds.ivAppStore
                    if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                        missingId = ViewIds.ivImage
                        if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                            missingId = ViewIds.ivStep1
                            val stepImage = ViewFinder.findChildViewById(missingId, view) as ImageView?
                            if (stepImage != null) {
                                missingId = ViewIds.ivWeb
                                if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                                    missingId = ViewIds.main_toolbar
                                    val toolbar = ViewFinder.findChildViewById(missingId, view) as NormalToolbarLayout?
                                    if (toolbar != null) {
                                        missingId = ViewIds.tvAppStoreBtnContent
                                        if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                            missingId = ViewIds.tvAppStoreBtnTitle
                                            if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                                missingId = ViewIds.tvStep1
                                                if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                                    missingId = ViewIds.tvStep1Des
                                                    if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                                        missingId = ViewIds.tvStep2
                                                        if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                                            missingId = ViewIds.tvStep2Des
                                                            if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                                                missingId = ViewIds.tvTitle
                                                                if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                                                    missingId = ViewIds.tvWebBtnContent
                                                                    if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                                                        missingId = ViewIds.tvWebBtnTitle
                                                                        if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                                                            // The arguments are positional, so their order must
                                                                            // match the ToolbarContentBinding constructor.
                                                                            return ToolbarContentBinding(
                                                                                view as ConstraintLayout,
                                                                                loginButton,
                                                                                appStoreLayout,
                                                                                webLayout,
                                                                                stepImage,
                                                                                toolbar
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * binding is typed as ViewBinding, so each use casts to ToolbarContentBinding; any other
     * binding type would throw ClassCastException.
     */
    override fun setupViews() {
        c.j("cross_platform_page_show")
        (binding as ToolbarContentBinding).mainToolbar.setOnBackClickBlock { finish() }
        ViewUtils.setClickHandler(
            (binding as ToolbarContentBinding).clAppStore,
            OtherPlatformClickHandler(
                this,
                0
            )
        )
        ViewUtils.setClickHandler(
            (binding as ToolbarContentBinding).clWeb,
            OtherPlatformClickHandler(
                this,
                1
            )
        )
        ViewUtils.setClickHandler(
            (binding as ToolbarContentBinding).btnLogin,
            OtherPlatformClickHandler(
                this,
                2
            )
        )
        // Handler index 3 is wrapped in ObserverFunctionAdapter with 9, so it receives each
        // localUserState value while this activity's lifecycle allows.
        AuthManager.localUserState
            .observe(this,
                ObserverFunctionAdapter(
                    OtherPlatformClickHandler(
                        this,
                        3
                    ),
                    9
                )
            )
    }

    fun copyToClipboard(msgId: Int, content: String) {
        // The dialog is shown before the clip is set. If showCopiedDialog throws, for example for
        // a missing view, the catch prints the trace and the clipboard is left unchanged.
        try {
            showCopiedDialog(msgId)
            (getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(getString(StringIds.app_name), content)
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * The btn view dismisses the dialog through DialogDismissListener and tvContent shows msgId's
     * text; tvTitle is only checked for presence.
     */
    fun showCopiedDialog(msgId: Int) {
        c.j("link_copied_pop_show")
        val view = LayoutInflater.from(this).inflate(LayoutRes.dialog_inform, null)
        var missingId = ViewIds.btn
        val textView = ViewFinder.findChildViewById(missingId, view) as TextView?
        if (textView != null) {
            missingId = ViewIds.tvContent
            val textView2 = ViewFinder.findChildViewById(missingId, view) as TextView?
            if (textView2 != null) {
                missingId = ViewIds.tvTitle
                if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                    // Throws ClassCastException unless the root is a ConstraintLayout, and
                    // otherwise smart-casts view for the builder below.
                    view as ConstraintLayout
                    val resultHandler = AlertDialog.Builder(this, 0).setView(view).create()
                    resultHandler.window?.setBackgroundDrawableResource(ColorRes.transparent)
                    resultHandler.window?.setDimAmount(0.8f)
                    val attributes = resultHandler.window?.getAttributes()
                    // The width is set on the window attributes object directly: screen width less
                    // AppUtils.dpToPx(16).
                    if (attributes != null) attributes.width =
                        AppUtils.screenWidth() - AppUtils.dpToPx(16)
                    textView2.setText(msgId)
                    ViewUtils.setClickHandler(textView, DialogDismissListener(resultHandler, 2))
                    resultHandler.show()
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the window exists. The color is resolved through
        // ContextCompat against this activity's context.
        getWindow().getDecorView()
            .setBackgroundColor(ContextCompat.getColor(this, ColorRes.grey_20))
    }
}
