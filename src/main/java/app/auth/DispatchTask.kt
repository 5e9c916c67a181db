/*
 * Applies the result of an image load in one of two ways chosen by kind: kind 0 puts a bitmap into
 * a notification built elsewhere and posts it, and any other kind binds a downloaded file into a
 * swatch row of a list. The untyped constructor values are cast per kind, so callers must pass
 * matching types. On failure the notification is still posted without the image, or the row shows
 * its failed view.
 */
package app.auth

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.model.StyleReferenceExample
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.IconCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SwatchViewHolder
import app.ui.holder.MultiTypeAdapter
import com.bumptech.glide.Glide
import notifycompat.NotificationBuilder
import notifycompat.NotificationRequest
import target.ResourceTarget
import java.io.File

/**
 * For kind 0, helper, target and extra must be a NotificationBuilder, a NotificationHelper and a
 * BaseApplication; otherwise a SwatchViewHolder, a MultiTypeAdapter and the requested URL.
 */
class DispatchTask(
    val helper: Any?,
    val target: Any?,
    val extra: Any?,
    val kind: Int,
) : ResourceTarget() {

    override fun onResourceReady(resource: Any) {
        when (kind) {
            0 -> {
                val bitmap = resource as Bitmap
                val source = helper as NotificationBuilder
                source.setLargeIcon(bitmap)
                val requestBuilder = NotificationRequest(2).also {
                    it.picture = IconCompat(1).also { icon -> icon.m022 = bitmap }
                    it.bigLargeIcon = null
                    it.bigLargeIconSet = true
                }
                // The notification is posted under the fixed id 100, so a later post from this
                // path or the failure path replaces it.
                source.setStyle(requestBuilder)
                (target as NotificationHelper).getNotificationManager(extra as BaseApplication)
                    .notify(100, source.build())
            }

            else -> {
                val file = resource as File
                val holder = helper as SwatchViewHolder
                val position = try {
                    holder.bindingAdapterPosition
                } catch (_: Exception) {
                    return
                }
                val binding = holder.binding
                // A recycled holder may now show another row, so the position check and the URL
                // comparison drop results meant for an earlier item; any cast or index error is
                // swallowed and the row is left unchanged.
                if (position != RecyclerView.NO_POSITION) {
                    try {
                        val adapter = target as MultiTypeAdapter
                        val item =
                            adapter.itemStore.items[holder.bindingAdapterPosition] as StyleReferenceExample
                        if (item.url == extra as String) {
                            item.setFilePath(file.absolutePath)
                            binding.failedImg.visibility = View.GONE
                            binding.loading.visibility = View.GONE
                            Glide.with(binding.container).`as`(Drawable::class.java)
                                .load(file)
                                .m022()
                                .into(binding.image)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        when (kind) {
            0 -> {

            }

            else -> {

            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (kind) {
            0 -> {
                (target as NotificationHelper).getNotificationManager(extra as BaseApplication)
                    .notify(100, (helper as NotificationBuilder).build())
            }

            else -> {
                val holder = helper as SwatchViewHolder
                holder.binding.loading.visibility = View.GONE
                holder.binding.failedImg.visibility = View.VISIBLE
            }
        }
    }
}
