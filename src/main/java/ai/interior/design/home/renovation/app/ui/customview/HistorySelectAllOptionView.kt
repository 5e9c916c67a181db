package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.HistorySelectAllOptionBinding
import app.resources2.LayoutRes
import app.ui.binding.HistorySelectAllOptionListener
import app.ui4.setClickHandler

/**
 * The history screen's bottom bar in select mode: select or clear all, and delete the selection.
 * Both taps go to the selection host set with setEventListener; without one they do nothing.
 */
class HistorySelectAllOptionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, -1) {

    val binding: HistorySelectAllOptionBinding
    var isAllSelected = false
    var selectionHost: Any? = null

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.layout_history_select_all_option, this, false)
        addView(view)
        binding = HistorySelectAllOptionBinding.bind(view)
        binding.container.setClickHandler(HistorySelectAllOptionListener(this, 0))
        binding.delete.setClickHandler(HistorySelectAllOptionListener(this, 1))
    }

    fun setEventListener(host: Any?) {
        selectionHost = host
    }
}
