/*
 * Routes a one-argument callback by kind. Kind 0 turns a list of detected objects into rectangles
 * and moves from the loading screen to the furniture search results. Kind 1 reopens photo
 * selection on the style transfer screen. Any other kind inserts the stored collection into the
 * argument list at index type. The overlay-activity constructor takes kind from its caller, while
 * the collection constructor always sets kind 2.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.DetectObjectsResultBean
import ai.interior.design.home.renovation.app.ui.activity.FurnitureLoadingActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity

import android.content.Context
import android.content.Intent
import android.graphics.Rect

import com.safedk.android.utils.Logger

import kotlin.jvm.functions.Function1

import state.FailureType

class ResultRouter : Function1<Any, Any> {
    val kind: Int
    val type: Int
    val data: Any

    constructor(type: Int, data: Collection<*>) {
        kind = 2
        this.type = type
        this.data = data
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) =
    when (kind) {
        0 -> run {
            val a = data as FurnitureLoadingActivity
            val b = p1 as List<*>
            // An empty list does nothing, so the loading activity stays open.
            if (b.isNotEmpty()) {
                try {
                    val rectList = ArrayList<Rect>()
                    for (item in b) {
                        // objectRect's string form is read as x, y, width, height; for example
                        // "[10, 20, 30, 40]" becomes Rect(10, 20, 40, 60).
                        val bb =
                            (item as DetectObjectsResultBean).objectRect.toString().trim('[', ']').split(",")
                                .map { it.trim() }
                        rectList.add(
                            Rect(
                                Integer.parseInt(bb[0]),
                                Integer.parseInt(bb[1]),
                                Integer.parseInt(bb[0]) + Integer.parseInt(bb[2]),
                                Integer.parseInt(bb[1]) + Integer.parseInt(bb[3])
                            )
                        )
                    }
                    val f = a.originalImagePath
                    val c =
                        Intent(a, FurnitureSearchResultActivity::class.java).putExtra(
                            "original_image_path",
                            f
                        )
                            .putParcelableArrayListExtra("object_rect_list", rectList)
                            .putExtra("type", type)
                    startActivityLogged(a, c)
                    a.finish()
                } catch (e: Exception) {
                    // A cast or number-parse failure on any item skips navigation and hands the
                    // activity to its failure handling.
                    a.handleFailure(a, FailureType.OTHER)
                }
            }
        }

        1 -> run {
            val a = data as StyleTransferActivity
            a.showSelectPhotoDialog(type, null)
            Unit
        }

        else -> run { val a=data; val b=p1; val c = a as Collection<Any?>; b as MutableList<Any?>; b.addAll(type,c) }
    }

    /**
     * The activity is stored as data; invoke casts it to the loading or style transfer activity
     * for kinds 0 and 1.
     */
    constructor(activity: BaseOverlayActivity<*>, type: Int, kind: Int) {
        this.kind = kind
        data = activity
        this.type = type
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(context: Context?, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored, but a null context with a non-null intent throws through
            // !!.
            if (intent == null) {
                return
            }
            context!!.startActivity(intent)
        }
    }
}
