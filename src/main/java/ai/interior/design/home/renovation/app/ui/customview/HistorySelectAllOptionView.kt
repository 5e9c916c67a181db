package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.HistorySelectAllOptionBinding
import app.resources2.LayoutRes
import app.ui4.setClickHandler

/**
 * The history screen's bottom bar in select mode: select or clear all, and delete the selection.
 * Both taps go to the callbacks given with setEventListener; without them they do nothing.
 */
class HistorySelectAllOptionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, -1) {

    val binding: HistorySelectAllOptionBinding

    /** Shown state of the select-all tick; the host (ContentBridge) keeps it in step with the page. */
    var isAllSelected = false

    private var onSelectAll: ((Boolean) -> Unit)? = null
    private var onDelete: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.layout_history_select_all_option, this, false)
        addView(view)
        binding = HistorySelectAllOptionBinding.bind(view)
        // The opposite of the current state is passed, so repeated taps switch between
        // selecting and clearing all.
        binding.container.setClickHandler { onSelectAll?.invoke(!isAllSelected) }
        binding.delete.setClickHandler { onDelete?.invoke() }
    }

    fun setEventListener(onSelectAll: ((Boolean) -> Unit)?, onDelete: (() -> Unit)?) {
        this.onSelectAll = onSelectAll
        this.onDelete = onDelete
    }
}
