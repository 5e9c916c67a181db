/*
 * Handles a choice made in the Dialog passed as the value: kind 0 opens the image picker and any
 * other kind the camera, each first storing the dialog in owner.selectedImage so dismissProgress
 * can close it.
 */
package app.history2

import android.app.Dialog

class ImageSourceHandler(
    val owner: ImagePickerFragment<*>,
    val kind: Int
) : Function1<Any, Any?> {

    override fun invoke(value: Any): Any? {
        val res = value as Dialog
        when (kind) {
            0 -> {
                com.facebook.appevents.c.j("photos_select")
                owner.selectedImage = res
                owner.pickImage()
            }
            else -> {
                com.facebook.appevents.c.j("camera_select")
                owner.selectedImage = res
                owner.launchCamera(owner.requireContext())
            }
        }
        return Unit
    }
}
