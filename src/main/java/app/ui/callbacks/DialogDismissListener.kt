/*
 * Closes a dialog on a view click, with mode choosing which analytics event, if any, is logged
 * first. Mode 0 also turns off the result rate prompt preference, and any mode not listed logs the
 * redeem event.
 */
package app.ui.callbacks

import android.view.View
import com.tencent.mmkv.MMKV
import android.app.Dialog

class DialogDismissListener(
  val dialog: Dialog,
  val mode: Int
) : Function1<View, Unit> {
  override fun invoke(view: View) {
    when (mode) {
      0 -> {
        com.facebook.appevents.c.j("result_save_ratepop_next_ck")
        // This is stored before dismiss, so the rate prompt stays off even if dismissing fails.
        MMKV.defaultMMKV().encode("pref_need_show_result_rate_us", false)
        dialog.dismiss()
      }

      1 -> {
        dialog.dismiss()
      }

      2 -> {
        com.facebook.appevents.c.j("link_copied_pop_ok_click")
        dialog.dismiss()
      }

      3 -> {
        dialog.dismiss()
      }

      6 -> {
        com.facebook.appevents.c.j("enter_des_pop_close_click")
        dialog.dismiss()
      }

      4, 5, 7, 8, 9, 10, 11, 12, 13 -> {
        dialog.dismiss()
      }

      else -> {
        com.facebook.appevents.c.j("points_redeem_succeed_but_click")
        dialog.dismiss()
      }
    }
  }
}
