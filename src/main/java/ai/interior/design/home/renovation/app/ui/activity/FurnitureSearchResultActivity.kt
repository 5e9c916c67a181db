/*
 * Shows a furniture-search result: the source photo with its detected object regions, and a result
 * view that searches whichever region the user picks. setupViews reads the photo path, create type
 * and region list from the intent, and finishes at once if the path or the list is empty. It then
 * decodes the photo into the clickable preview and preselects the first region after layout. A
 * region click stores previewRect and passes it to the result view, whose loading callbacks hide
 * or show the rating bar. The like and dislike buttons capture both views and send feedback
 * through DialogHelper.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.ui.customview.FurnitureSearchResultView
import ai.interior.design.home.renovation.app.ui.customview.ImageClickableView
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.FurnitureSearchBinding
import app.upload.HistoryCacheManager
import com.facebook.appevents.c
import app.analytics.DialogHelper
import org.greenrobot.eventbus.EventBus
import app.ui4.setClickHandler
import ai.interior.design.home.renovation.app.R
import app.ui.callbacks.BaseOverlayActivity
import views.ViewFinder

class FurnitureSearchResultActivity : BaseOverlayActivity<FurnitureSearchBinding>() {
    /**
     * Cleared when a search load fails and again in onDestroy.
     */
    val resultCache: MutableMap<Any?, Any?> = mutableMapOf()
    /**
     * Holds the create type from the intent. It decides the back icon and whether onBackPressed
     * posts CloseResultEvent.
     */
    private var searchType = 0
    /**
     * Holds the full decoded source photo. saveResultImage does nothing while it is null.
     */
    private var previewBitmap: Bitmap? = null
    var previewRect: Rect? = null

    /**
     * ivBack, iv_dislike and iv_like become firstImage, secondImage and thirdImage. So firstImage
     * is the close or back button, secondImage is dislike and thirdImage is like. Every looked-up
     * view is required, and a missing one is named in the exception.
     */
    override fun createBinding(): FurnitureSearchBinding {
        val view = layoutInflater.inflate(R.layout.activity_funiture_search_result, null, false)
        var id = R.id.furnitureResultContainer
        val coordinator = ViewFinder.findChildViewById(id, view) as CoordinatorLayout?
        if (coordinator != null) {
            id = R.id.furnitureSearchResultView
            val searchResult = ViewFinder.findChildViewById(id, view) as FurnitureSearchResultView?
            if (searchResult != null) {
                id = R.id.ivBack
                val firstImage = ViewFinder.findChildViewById(id, view) as ImageView?
                if (firstImage != null) {
                    id = R.id.iv_dislike
                    val secondImage = ViewFinder.findChildViewById(id, view) as ImageView?
                    if (secondImage != null) {
                        id = R.id.iv_like
                        val thirdImage = ViewFinder.findChildViewById(id, view) as ImageView?
                        if (thirdImage != null) {
                            id = R.id.ivPreview
                            val clickableImage = ViewFinder.findChildViewById(id, view) as ImageClickableView?
                            if (clickableImage != null) {
                                id = R.id.rateView
                                val rateView = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
                                if (rateView != null) {
                                    return FurnitureSearchBinding(
                                        view as ConstraintLayout,
                                        coordinator,
                                        searchResult,
                                        firstImage,
                                        secondImage,
                                        thirdImage,
                                        clickableImage,
                                        rateView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        c.j("furniture_search_result_page_show")
        // The layout extends behind a transparent status bar, so the preview, the back button and
        // the result container are each pushed down by the status bar height. If the platform
        // dimen is not found, getIdentifier returns 0, the height stays 0 and the margins are left
        // as laid out.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
        (binding.clickableImage.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
        (binding.firstImage.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
        (binding.coordinator.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight

        // A missing type extra counts as furniture search and gets the close icon. Any other type
        // gets the back arrow.
        searchType = intent.getIntExtra("type", CreateType.REMODEL_FURNITURE_SEARCH.value)
        if (searchType == CreateType.REMODEL_FURNITURE_SEARCH.value) {
            binding.firstImage.setImageResource(R.drawable.ic_result_close)
        } else {
            binding.firstImage.setImageResource(R.drawable.ic_social_back_white)
        }
        binding.firstImage.setOnClickListener { finish() }
        val originalImagePath = intent.getStringExtra("original_image_path")
        // Both extras are required. Without either one, the activity finishes before any decoding
        // or listener setup.
        if (originalImagePath.isNullOrEmpty()) {
            finish()
            return
        }
        val objectRectList = intent.getParcelableArrayListExtra<Rect>("object_rect_list")
        if (objectRectList.isNullOrEmpty()) {
            finish()
            return
        }
        // decodeFile returns null for an unreadable file. In that case the preview stays empty and
        // saveResultImage skips feedback.
        previewBitmap = BitmapFactory.decodeFile(originalImagePath)
        binding.clickableImage.setImageBitmap(previewBitmap)
        binding.clickableImage.onObjectClickListener = { _, rect, _, _, _, _, _ ->
            previewRect = rect
            binding.searchResult.setAnalysisSearchRegion(rect)
        }
        binding.searchResult.apply {
            setOnLoading {
                this@FurnitureSearchResultActivity.binding.rateView.visibility = View.GONE
            }
            setOnLoadFailed {
                resultCache.clear()
            }
            setOnLoadSuccess {
                this@FurnitureSearchResultActivity.binding.rateView.visibility = View.VISIBLE
            }
        }
        // Posted so it runs after the preview has been laid out. objectRectList is known to be
        // non-empty here, so index 0 always exists.
        binding.clickableImage.post {
            val objectRect = objectRectList[0]
            binding.clickableImage.apply {
                setInitialSelectedRegion(objectRect)
                performClick()
            }
        }
        // Like passes true and dislike passes false, which saveResultImage maps to feedback types
        // 1 and 2.
        binding.thirdImage.setClickHandler { saveResultImage(true) }
        binding.secondImage.setClickHandler { saveResultImage(false) }
        HistoryCacheManager.startRefresh()
    }

    /**
     * When bl is true (like), type 1 submits the original bitmap, both captured views and the
     * result hash code directly. When bl is false (dislike), type 2 opens the feedback dialog with
     * the same images and hash code instead.
     */
    fun saveResultImage(bl: Boolean) {
        try {
            val bitmap = previewBitmap
            if (bitmap != null) {
                val previewImage = binding.clickableImage.captureBitmap()
                val resultImage = binding.searchResult.captureBitmap()
                val type = if (bl) 1 else 2
                if (bl) {
                    // 回写数据
                    DialogHelper.submitFeedbackWithImages(
                        bitmap,
                        previewImage,
                        resultImage,
                        type,
                        binding.searchResult.getHashcode(),
                        "",
                        "",
                        null
                    )
                } else {
                    DialogHelper.showFeedbackResultDialog(
                        this@FurnitureSearchResultActivity,
                        bitmap,
                        previewImage,
                        resultImage,
                        type,
                        binding.searchResult.getHashcode()
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        // Only a furniture-search result posts CloseResultEvent, which FurnitureSearchActivity
        // answers by finishing. The close button calls finish directly and does not post the
        // event.
        if (searchType == CreateType.REMODEL_FURNITURE_SEARCH.value) {
            EventBus.getDefault()
                .post(CloseResultEvent(CreateType.REMODEL_FURNITURE_SEARCH.value))
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        resultCache.clear()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
