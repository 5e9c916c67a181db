package app.history2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    abstract fun createBinding(): VB

    /** Back-press callback registered on the host activity's dispatcher. */
    val backCallback = BackPressCallback(this, 0)

    /** Returns false by default; subclasses may override. */
    open fun onBackIntercepted(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // createBinding runs again for every new view, so a view recreated from the back stack
        // gets a fresh binding.
        _binding = createBinding()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding reference
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Register back callback tied to the fragment's view lifecycle
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backCallback
        )
    }

}
