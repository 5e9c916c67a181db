/*
 * Handles clicks on the chat screen's controls, where the action code given at construction picks
 * what the click does through the fragment's FragmentChatBinding. Code 0 switches between voice
 * and keyboard input. When RECORD_AUDIO is not granted it shows a custom rationale dialog or uses
 * the fragment's permission launcher instead. Code 3 builds a popup of photo options and places it
 * next to the add icon. The other codes stop a stream, send, close the tips, open a menu, remove
 * the back callback or scroll the content view.
 */
package app.assistant

import ai.interior.design.home.renovation.app.R
import app.binding.FragmentChatBinding
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import compat.ContextHelper
import dialog.AlertDialogBuilder
import handler.MultiActionHandler
import permission.ActivityHelper
import assistant.ChatOptionClickListener
import assistant.DismissIconListener
import unnamed.ActionClickListener
import app.ui3.AppUtils
import views.ViewFinder

/**
 * action is fixed when the listener is built and picks the branch in onClick. Any value outside
 * 0..6 goes to the scroll branch.
 */
class AssistantChatClickListener(
    val fragment: AssistantChatFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                com.facebook.appevents.c.j("assisstant_input_voice_click")
                val requestPermissionLauncher = fragment.requestPermissionLauncher
                // This returns before any permission check, so a locked input shows no dialog and
                // does not change the input mode.
                if (fragment.isInputLocked) {
                    return
                }
                // The permission path runs only when an activity exists and the context is missing
                // or RECORD_AUDIO is not granted. Otherwise the else branch switches the input
                // mode.
                if ((fragment.context == null || ContextHelper.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED) &&
                    fragment.activity != null) {
                    val requireActivity = fragment.requireActivity()
                    // If AppUtils.handleDeniedPermission returns true, nothing more happens on
                    // this click. Otherwise either the rationale dialog or the system request
                    // follows.
                    if (!AppUtils.handleDeniedPermission(requireActivity, Manifest.permission.RECORD_AUDIO)) {
                        // When the rationale check is true, the custom dialog is shown in place of
                        // a direct system request.
                        if (ActivityHelper.shouldShowRequestPermissionRationale(
                                requireActivity,
                                Manifest.permission.RECORD_AUDIO
                            )) {
                            com.facebook.appevents.c.j("mic_permission_popup_show")
                            val inflate2 =
                                LayoutInflater.from(requireActivity).inflate(
                                    R.layout.dialog_record_audio_permission,
                                    null,
                                    false
                                )
                            // i3 always holds the id being looked up, so a failed lookup leaves
                            // that id for the exception below. For example, a layout without
                            // tv_cancel fails with i3 = R.id.tv_cancel.
                            var i3 = R.id.iv_voice
                            val imageView = ViewFinder.findChildViewById(i3, inflate2) as ImageView?
                            if (imageView != null) {
                                i3 = R.id.tv_allow
                                val textView4 = ViewFinder.findChildViewById(i3, inflate2) as TextView?
                                if (textView4 != null) {
                                    i3 = R.id.tv_cancel
                                    val textView5 = ViewFinder.findChildViewById(i3, inflate2) as TextView?
                                    if (textView5 != null) {
                                        i3 = R.id.tv_content
                                        // tv_content and tv_title are only checked to be present;
                                        // neither view is kept.
                                        if ((ViewFinder.findChildViewById(i3, inflate2) as TextView?) != null) {
                                            i3 = R.id.tv_title
                                            if ((ViewFinder.findChildViewById(i3, inflate2) as TextView?) != null) {
                                                // The cast requires the layout's root to be a
                                                // ConstraintLayout.
                                                val inflate3 = inflate2 as ConstraintLayout
                                                val create =
                                                    AlertDialogBuilder(
                                                        requireActivity,
                                                        R.style.CustomAlertDialogStyle
                                                    ).setView(inflate3)
                                                        .create()
                                                // Because the dialog is not cancelable, back presses
                                                // and outside taps do not dismiss it, so only the
                                                // two buttons act on it.
                                                create.setCancelable(false)
                                                create.show()
                                                // Both listeners are attached after show() and both
                                                // are given the dialog instance.
                                                textView4.setOnClickListener(
                                                        ActionClickListener(9, requireActivity, create)
                                                )
                                                textView5.setOnClickListener(
                                                        com.applovin.mediation.nativeAds.n01z(create, 24)
                                                )
                                                // This return is reached only when all five views
                                                // were found, and it skips the direct system request
                                                // below.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                            // This runs only when a required view is missing. getResourceName
                            // turns the id left in i3 into its full name for the message.
                            val resourceName = inflate2.resources.getResourceName(i3)
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                        // With no rationale to show, the system permission request is launched
                        // directly, and its result goes to the fragment's launcher.
                        requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                } else {
                    val fragmentChatBinding = fragment.binding as FragmentChatBinding
                    // A visible voice panel means voice input is active, so this click switches
                    // back to typing.
                    if (fragmentChatBinding.layoutVoice.root.visibility == View.VISIBLE) {
                        val fragmentChatBinding2 = fragment.binding as FragmentChatBinding
                        fragmentChatBinding2.layoutVoice.root.visibility = View.GONE
                        // This uses the same mode value that action 4 passes when it closes the
                        // tips.
                        fragment.switchInputMode(
                            1,
                            false
                        )
                        val activity = fragment.activity
                        // ADJUST_RESIZE lets the window shrink for the keyboard that is shown
                        // next.
                        activity?.window?.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        )
                        fragment.showKeyboard()
                    } else {
                        fragment.switchInputMode(
                            4,
                            false
                        )
                        if (fragment.isKeyboardVisible) {
                            // The voice panel is shown once the keyboard has been hidden.
                            fragment.pendingShowVoicePanel = true
                        } else {
                            val fragmentChatBinding3 = fragment.binding as FragmentChatBinding
                            fragmentChatBinding3.layoutVoice.root.visibility = View.VISIBLE
                        }
                        val fragmentChatBinding4 = fragment.binding as FragmentChatBinding
                        // The microphone button now shows a keyboard icon; action 3 sets it back
                        // to the voice icon.
                        fragmentChatBinding4.ivMicrophone.setImageResource(R.drawable.ic_chat_keyboard)
                        // The keyboard is hidden after pendingShowVoicePanel is set, so the panel
                        // can appear once the keyboard has gone.
                        fragment.keyboardHelper().hideKeyboard((fragment.binding as FragmentChatBinding).etInput)
                        // The recorder is prepared each time voice input is entered.
                        fragment.voiceRecorder().prepare()
                    }
                }
            }
            1 -> {
                // Action 1 sets the stop flag, resets streamIndex to 0 and puts the microphone
                // back in place of the stop button.
                fragment.isStopRequested = true
                fragment.streamIndex = 0
                val fragmentChatBinding5 = fragment.binding as FragmentChatBinding
                fragmentChatBinding5.ivStop.visibility = View.GONE
                val fragmentChatBinding6 = fragment.binding as FragmentChatBinding
                fragmentChatBinding6.ivMicrophone.visibility = View.VISIBLE
            }
            2 -> {
                fragment.sendMessage()
            }
            3 -> {
                com.facebook.appevents.c.j("assisstant_input_add_click")
                // Opening the photo popup also leaves voice input: the voice icon is restored, the
                // panel is hidden and the add icon turns blue.
                val fragmentChatBinding7 = fragment.binding as FragmentChatBinding
                fragmentChatBinding7.ivMicrophone.setImageResource(R.drawable.ic_chat_voice)
                val fragmentChatBinding8 = fragment.binding as FragmentChatBinding
                fragmentChatBinding8.layoutVoice.root.visibility = View.GONE
                val fragmentChatBinding9 = fragment.binding as FragmentChatBinding
                fragmentChatBinding9.ivAdd.setImageResource(R.drawable.ic_chat_add_blue)
                val requireContext = fragment.requireContext()
                val fragmentChatBinding10 = fragment.binding as FragmentChatBinding
                val anchorView = fragmentChatBinding10.ivAdd
                // One MultiActionHandler is shared by the three option rows, which pass it 0, 1
                // and 2, and by the dismiss listener. It is given the popup at the end.
                val addPhotoCallback = LifecycleObserverWrapper(fragment)
                val addIconClickListener = MultiActionHandler(12, requireContext, addPhotoCallback)
                val inflate = LayoutInflater.from(requireContext).inflate(R.layout.popup_chat_add_photo, null as ViewGroup?)
                val cameraLayout = inflate.findViewById<LinearLayout>(R.id.llCamera)
                val galleryLayout = inflate.findViewById<LinearLayout>(R.id.llGallery)
                val aiScanLayout = inflate.findViewById<LinearLayout>(R.id.llScan)
                cameraLayout.setOnClickListener(
                    ChatOptionClickListener(addIconClickListener, 0)
                )
                galleryLayout.setOnClickListener(
                    ChatOptionClickListener(addIconClickListener, 1)
                )
                aiScanLayout.setOnClickListener(
                    ChatOptionClickListener(addIconClickListener, 2)
                )
                // -2 is WRAP_CONTENT for both width and height, and true makes the popup
                // focusable.
                val popupWindow = PopupWindow(
                    inflate,
                    -2,
                    -2,
                    true
                )
                popupWindow.setOnDismissListener(
                    DismissIconListener(addIconClickListener)
                )
                popupWindow.setBackgroundDrawable(requireContext.resources.getDrawable(R.drawable.bg_popup_rounded, null))
                popupWindow.elevation = 8f
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                // INPUT_METHOD_NOT_NEEDED and ADJUST_NOTHING keep the popup from asking for the
                // keyboard or resizing for it.
                popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                val iArr = IntArray(2)
                anchorView.getLocationInWindow(iArr)
                // Measuring with UNSPECIFIED specs gives the content's natural size before it is
                // shown, and the offsets below depend on that size.
                inflate.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                val measuredHeight = inflate.measuredHeight
                val measuredWidth = inflate.measuredWidth
                val displayMetrics = requireContext.resources.displayMetrics
                val screenWidth = displayMetrics.widthPixels
                val screenHeight = displayMetrics.heightPixels
                val visibleFrame = Rect()
                anchorView.getWindowVisibleDisplayFrame(visibleFrame)
                val decorViewHeight = anchorView.rootView.height
                // Keyboard height is the root view height minus the bottom of the visible frame.
                // For example, a root of 2400 with a visible bottom of 1500 gives 900, so a 2400
                // screen leaves 1500 for clamping.
                val keyboardHeight = decorViewHeight - visibleFrame.bottom
                val adjustedScreenHeight =
                    if (keyboardHeight > 0) {
                        screenHeight - keyboardHeight
                    } else {
                        screenHeight
                    }
                // The popup starts 24dp from the left edge and is mirrored for RTL. For example,
                // with a width of 1080, a popup of 300 and 24dp as 63px, x becomes 717.
                var xOffset = AppUtils.dpToPx(24)
                if (AppUtils.isRtl(requireContext)) {
                    xOffset = screenWidth - measuredWidth - xOffset
                }
                // Place the popup above the anchor, or below it when there is no room above.
                var yOffset = if (iArr[1] - measuredHeight - AppUtils.dpToPx(6) < 0) {
                    // For example, an anchor at y 100 with a 400 popup and a 16px gap gives -316,
                    // so the popup goes below the anchor at 100 + anchor height + 16.
                    iArr[1] + anchorView.height + AppUtils.dpToPx(6)
                } else {
                    iArr[1] - measuredHeight - AppUtils.dpToPx(6)
                }
                // The result is clamped into 0..adjustedScreenHeight - measuredHeight. For
                // example, y 1300 with a height of 400 and a limit of 1500 becomes 1100.
                if (yOffset + measuredHeight > adjustedScreenHeight) {
                    yOffset = adjustedScreenHeight - measuredHeight
                } else if (yOffset < 0) {
                    yOffset = 0
                }
                // Gravity 0 is no gravity, so the offsets count from the window's top-left, the
                // same origin getLocationInWindow uses.
                popupWindow.showAtLocation(anchorView, 0, xOffset, yOffset)
                // The handler is given the popup only after it has been shown.
                addIconClickListener.popupWindow = popupWindow
            }
            4 -> {
                // Action 4 uses the same input mode as leaving voice input, then hides the tips
                // layout.
                fragment.switchInputMode(1, false)
                val fragmentChatBinding11 = fragment.binding as FragmentChatBinding
                fragmentChatBinding11.layoutTips.visibility = View.GONE
            }
            5 -> {
                fragment.showMoreMenu()
            }
            6 -> {
                fragment.backCallback.remove()
            }
            else -> {
                val fragmentChatBinding12 = fragment.binding as FragmentChatBinding
                val customNestedScrollView = fragmentChatBinding12.scrollView
                val fragmentChatBinding13 = fragment.binding as FragmentChatBinding
                // The arguments are the distances from the current scroll position to x 0 and to y
                // equal to the content height. For example, scrollY 500 with content 2000 gives
                // (-scrollX, 1500).
                customNestedScrollView.l(
                    0 - customNestedScrollView.scrollX,
                    fragmentChatBinding13.layoutContent.height - customNestedScrollView.scrollY,
                    false
                )
            }
        }
    }
}
