package ui.dialog

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

/**
 * A dialog whose views come from a binding: subclasses inflate it in createBinding and wire it in
 * setupViews; getBinding is null outside onCreateView..onDestroyView.
 */
interface BindingHost {
    fun getBinding(): ViewBinding?

    fun createBinding(inflater: LayoutInflater): ViewBinding

    fun setupViews()
}
