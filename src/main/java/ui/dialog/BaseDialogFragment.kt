/*
 * Base dialog fragment with the same binding lifecycle as the bottom-sheet base: createBinding
 * then setupViews in onCreateView, and the binding cleared in onDestroyView. Its dialog uses the
 * custom dialog theme, closes on a released back key through KeyBackListener mode 0, and is
 * resized in onStart.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import androidx.viewbinding.ViewBinding

import app.resources2.StyleRes

import app.actions.ChatUtils

import app.ui3.AppUtils

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment(), BindingHost {

    @JvmField
    var binding: ViewBinding? = null

    final override fun getBinding(): ViewBinding? = binding

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, StyleRes.CustomDialogTheme)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(KeyBackListener(dialog, 0))

        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater)
        setupViews()
        return ChatUtils.requireViewBinding(this).root
    }

    final override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    final override fun onStart() {
        super.onStart()
        dialog?.let {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            it.window?.let { window ->
                val params = window.attributes
                // The width is the screen width minus dpToPx(32), so the dialog is 32 dp narrower
                // than the screen; for example, on a 1080 px screen where 32 dp is 96 px, the
                // width is 984 px.
                params.width = AppUtils.screenWidth() - AppUtils.dpToPx(32)
                window.attributes = params
            }
        }
    }
}
