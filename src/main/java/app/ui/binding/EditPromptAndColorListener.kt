/*
 * Handles clicks for the prompt-and-color layout, choosing what to do by the index it was built
 * with: 0 selects the custom-style tab, 1 selects the color tab and hides the keyboard, and any
 * other index clears the custom-style text.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.ui.customview.EditPromptAndColorLayout
import ai.interior.design.home.renovation.app.ui.customview.EditTextWithScrollView
import android.view.View
import app.ui3.AppUtils

class EditPromptAndColorListener(
    val layout: EditPromptAndColorLayout,
    val index: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        with(this.layout) {
            when (index) {
                0 -> {
                    com.facebook.appevents.c.j("customstyle_click")
                    // switchTabSelection takes true for the custom-style tab and false for the
                    // color tab, and changeGenerateBtnBlock runs after either switch unless it is
                    // null.
                    switchTabSelection(true)
                    changeGenerateBtnBlock?.invoke()
                }

                1 -> {
                    com.facebook.appevents.c.j("selectcolor_click")
                    switchTabSelection(false)
                    changeGenerateBtnBlock?.invoke()
                    // The keyboard is hidden only on the color branch, and the cast throws if
                    // edtCustomStyle is not an EditTextWithScrollView.
                    AppUtils.hideKeyboard(context, toolbarViews.edtCustomStyle as EditTextWithScrollView)
                }

                else -> {
                    (toolbarViews.edtCustomStyle as EditTextWithScrollView).setText(null)
                }
            }
        }
    }
}
