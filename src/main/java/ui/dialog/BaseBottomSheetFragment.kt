/*
 * Base bottom sheet that holds a view binding only while its view exists: subclasses supply
 * createBinding and setupViews, which onCreateView calls in that order before returning the
 * binding's root. Each dialog gets the custom bottom-sheet theme, a BottomSheetKeyListener and a
 * show listener.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import app.resources2.StyleRes

import app.actions.ChatUtils

import app.history2.BottomSheetShowListener

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment(), BindingHost {

    @JvmField
    var binding: ViewBinding? = null

    open val isDismissible: Boolean = true

    final override fun getBinding(): ViewBinding? = binding

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, StyleRes.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnKeyListener(BottomSheetKeyListener(this, dialog as BottomSheetDialog))

        dialog.setOnShowListener(BottomSheetShowListener(0))

        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater)
        setupViews()
        return ChatUtils.requireViewBinding(this).root
    }

    override fun onDestroyView() {
        // Cleared when the view is destroyed so the fragment holds no views past their lifetime;
        // getBinding returns null until the next onCreateView.
        binding = null
        super.onDestroyView()
    }
}
