package app.common

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets listener, picked by kind. Kind 29 belongs to BaseOverlayActivity's root view:
 * the root is padded by the system bars.
 */
class ConnectivityCallback(private val owner: Any, private val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 29) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        }
        return insets
    }
}
