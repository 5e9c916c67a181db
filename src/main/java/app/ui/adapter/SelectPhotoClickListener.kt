/*
 * Forwards a tap to MultiTypeAdapter.dispatchPick with the held adapter and photo; every branch
 * value takes that same path.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import android.view.View

class SelectPhotoClickListener(
    val holder: MultiTypeAdapter,
    val photo: SelectPhotoBean,
    val branch: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (branch) {
            0 -> MultiTypeAdapter.dispatchPick(holder, photo)
            1 -> MultiTypeAdapter.dispatchPick(holder, photo)
            else -> MultiTypeAdapter.dispatchPick(holder, photo)
        }
    }
}
