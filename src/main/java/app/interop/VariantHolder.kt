package app.interop

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A view binding of three views: kinds 5 (room select sheet), 6 (style select sheet) and 9 (chat
 * question item) hold a ConstraintLayout root.
 */
class VariantHolder : ViewBinding {
    // Selects which role this holder plays; the three slots below are interpreted per kind.
    @JvmField
    val kind : Int
    @JvmField
    var first : Any? = null
    @JvmField
    var second : Any? = null
    @JvmField
    var third : Any? = null

    override fun getRoot(): View {
        return when (kind) {
            // Kinds 5, 6, 9 and 10 hold a ConstraintLayout root, and all others a LinearLayout.
            // Any other root type throws ClassCastException here.
            5, 6, 9, 10 -> {
                first as ConstraintLayout
            }
            else -> {
                first as LinearLayout
            }
        }
    }

    constructor(first : Any?, second : Any?, third : Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }
}
