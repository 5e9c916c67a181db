package events

import androidx.appcompat.app.AlertDialog

/**
 * Where a colour list sends its taps: the colour-picker item opens handler; any other item goes to
 * view (kind 7: an EditPromptAndColorLayout, else a SelectColorView).
 */
class ColorTarget(
    @JvmField val kind: Int,
    @JvmField val handler: AlertDialog,
    @JvmField val view: Any,
)
