/*
 * Lets a one-argument function stand in for either of two color-confirmation handlers. It holds
 * four untyped captured values. When invoked, it casts them according to kind and passes them,
 * with the argument, to the matching static onColorConfirmed: kind 3 goes to
 * EditPromptAndColorLayout and kind 4 to SelectColorView. Any other kind throws.
 */
package ai.interior.design.home.renovation.app.model

import ai.interior.design.home.renovation.app.ui.customview.EditPromptAndColorLayout
import androidx.appcompat.app.AlertDialog
import android.view.View
import com.skydoves.colorpickerview.ColorPickerView
import app.ui.binding.SelectColorView

// Runs one of several callbacks, chosen by [kind], on the captured values.
class DispatchingFunction(
  val key: Any?,
  val value: Any?,
  val owner: Any?,
  val extra: Any?,
  val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * Each branch expects the captured values in a fixed order: host, picker, color list, dialog. A
   * wrongly built instance fails with ClassCastException only when called, not when constructed.
   * Successful calls return Unit.
   */
  public override operator fun invoke(p0: Any?): Any? = when (kind) {
    3 -> {
      val key = key as EditPromptAndColorLayout
      val value = value as ColorPickerView
      val owner = owner as ArrayList<SelectColorBean>
      val extra = extra as AlertDialog
      p0 as View
      EditPromptAndColorLayout.onColorConfirmed(key, value, owner, extra, p0)
      Unit
    }
    4 -> {
      val key = key as SelectColorView
      val value = value as ColorPickerView
      val owner = owner as ArrayList<SelectColorBean>
      val extra = extra as AlertDialog
      p0 as View
      SelectColorView.onColorConfirmed(key, value, owner, extra, p0)
      Unit
    }
    else -> throw IllegalArgumentException("DispatchingFunction kind $kind")
  }
}
