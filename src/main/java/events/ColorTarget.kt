package events

import androidx.appcompat.app.AlertDialog

/**
 * Where a colour list sends its taps: the colour-picker item opens handler (the picker dialog);
 * any other item hands its colour (null when the selection is cleared) to onColor.
 */
class ColorTarget(
    @JvmField val handler: AlertDialog,
    @JvmField val onColor: (String?) -> Unit,
)
