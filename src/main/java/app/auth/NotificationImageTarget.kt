package app.auth

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Posts the push notification once its preview image is loaded, with the image as the large icon;
 * without the image it is posted plain.
 */
class NotificationImageTarget(
    private val builder: NotificationCompat.Builder,
    private val helper: NotificationHelper,
    private val app: Application,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        builder.setLargeIcon(resource)
        helper.getNotificationManager(app).notify(100, builder.build())
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        helper.getNotificationManager(app).notify(100, builder.build())
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
