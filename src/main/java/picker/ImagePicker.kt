package picker

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Picks one image from the gallery and hands its copy in the cache ("pic" folder) to onPicked.
 * Build it in the fragment's onCreate (the result launcher must be registered before start).
 */
class ImagePicker(private val fragment: Fragment, private val onPicked: (String) -> Unit) {

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val context = fragment.context
        if (uri != null && context != null) {
            val dir = File(context.cacheDir, "pic").apply { mkdirs() }
            val file = File(dir, "pick_${System.currentTimeMillis()}.jpeg")
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            onPicked(file.absolutePath)
        }
    }

    fun show() {
        launcher.launch("image/*")
    }
}
