package ai.interior.design.home.renovation.app.ui.customview

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.SearchProductBean
import ai.interior.design.home.renovation.app.model.SearchProductResult
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchWebViewActivity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.FurnitureSearchResultBinding
import app.chat.ChatStateViewModel
import app.chat.ProductSearchUploader
import app.ui.adapter.FurnitureProductAdapter
import app.ui3.AppUtils
import app.ui4.setClickHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * The furniture search's bottom sheet. setAnalysisSearchRegion(rect) searches the products like the
 * object in that region of the photo (sourceBitmap, else the screen's ImageClickableView ivPreview):
 * the region is cut out, uploaded (ProductSearchUploader into ChatStateViewModel.searchResult) and
 * the answer shown as a product grid, or the failure state with a retry. Answers are kept per
 * region, so going back to a region shows its products again without a new search. A product tap
 * opens its page in FurnitureSearchWebViewActivity.
 */
class FurnitureSearchResultView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: FurnitureSearchResultBinding
    val listAdapter: FurnitureProductAdapter
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** The photo the regions are cut from; when null, the ivPreview ImageClickableView's is used. */
    var sourceBitmap: Bitmap? = null

    /** The region being shown (picture pixels). */
    var objectRect: Rect? = null
    var lastRect: Rect? = null
    var lastHashcode: String = "-1"
    val resultMap = HashMap<Rect, SearchProductResult>()

    private var onLoading: (() -> Unit)? = null
    private var onLoadFailed: (() -> Unit)? = null
    private var onLoadSuccess: (() -> Unit)? = null
    private var searchJob: Job? = null
    private var observing = false

    val viewModel: ChatStateViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner)[ChatStateViewModel::class.java]
    }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.furniture_search_result_view, this, false)
        addView(root)
        binding = FurnitureSearchResultBinding.bind(root)
        listAdapter = FurnitureProductAdapter { product -> openProduct(product) }
        binding.list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.list.adapter = listAdapter
        binding.retry.setClickHandler {
            com.facebook.appevents.c.j("furniture_search_tryagain_click")
            retrySearch()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (layoutParams is CoordinatorLayout.LayoutParams && bottomSheetBehavior == null) {
            // The sheet's resting height is what the square photo leaves of the screen.
            val peek = (AppUtils.screenHeight() - AppUtils.screenWidth()).coerceAtLeast(AppUtils.dpToPx(200))
            bottomSheetBehavior = BottomSheetBehavior.from(this as View).apply {
                peekHeight = peek
                isHideable = false
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            binding.sheet.minimumHeight = peek
        }
        val owner = findViewTreeLifecycleOwner() ?: context as? LifecycleOwner
        if (!observing && owner != null) {
            observing = true
            viewModel.searchResult.observe(owner, Observer<Any?> { onSearchAnswer(it as SearchProductResult?) })
        }
    }

    fun setOnLoading(block: () -> Unit) { onLoading = block }
    fun setOnLoadFailed(block: () -> Unit) { onLoadFailed = block }
    fun setOnLoadSuccess(block: () -> Unit) { onLoadSuccess = block }

    fun getHashcode(): String = lastHashcode

    /** Shows region's products: the kept answer when there is one, else a new search. */
    fun setAnalysisSearchRegion(region: Rect) {
        objectRect = Rect(region)
        lastRect = Rect(region)
        val kept = resultMap[region]
        if (kept != null) {
            lastHashcode = kept.hashcode
            showResults(kept.resources.orEmpty())
            onLoadSuccess?.invoke()
            return
        }
        startSearch()
    }

    fun retrySearch() = startSearch()

    /** Cuts the current region out of the photo and uploads it; nothing without a region or photo. */
    fun startSearch() {
        val region = lastRect ?: return
        val photo = sourceBitmap ?: (rootView.findViewById<View>(R.id.ivPreview) as? ImageClickableView)?.let { preview ->
            (preview.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
        } ?: return
        val owner = findViewTreeLifecycleOwner() ?: context as? LifecycleOwner ?: return
        showLoading()
        onLoading?.invoke()
        searchJob?.cancel()
        val job = owner.lifecycleScope.launch {
            val path = withContext(Dispatchers.IO) { cutOut(photo, region) }
            if (path == null) {
                onSearchAnswer(null)
                return@launch
            }
            withContext(Dispatchers.IO) { ProductSearchUploader(path, viewModel).upload(this) }
        }
        searchJob = job
        // The uploader reports a failure (null) only while this job is pending and not cancelled.
        viewModel.pendingJob = job
    }

    /** The region (clamped to the photo) as a JPEG in the cache; null when nothing is left of it. */
    private fun cutOut(photo: Bitmap, region: Rect): String? = try {
        val r = Rect(region)
        if (!r.intersect(0, 0, photo.width, photo.height) || r.isEmpty) {
            null
        } else {
            val part = Bitmap.createBitmap(photo, r.left, r.top, r.width(), r.height())
            val file = File(context.cacheDir, "furniture_search_region.jpg")
            FileOutputStream(file).use { part.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        }
    } catch (e: Exception) {
        null
    }

    private fun onSearchAnswer(result: SearchProductResult?) {
        if (lastRect == null) return
        lastHashcode = result?.hashcode ?: "-1"
        val products = result?.resources
        if (result != null && !products.isNullOrEmpty()) {
            com.facebook.appevents.c.j("furniture_search_succeed")
            lastRect?.let { resultMap[Rect(it)] = result }
            showResults(products)
            onLoadSuccess?.invoke()
        } else {
            com.facebook.appevents.c.j("furniture_search_fail")
            binding.loadingIndicator.visibility = View.GONE
            binding.list.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
            onLoadFailed?.invoke()
        }
    }

    private fun showLoading() {
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
        binding.list.visibility = View.GONE
    }

    fun showResults(products: List<SearchProductBean>) {
        binding.loadingIndicator.visibility = View.GONE
        binding.content.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        listAdapter.submit(products)
    }

    private fun openProduct(product: SearchProductBean) {
        com.facebook.appevents.c.j("furniture_search_list_select")
        context.startActivity(Intent(context, FurnitureSearchWebViewActivity::class.java).putExtra("url", product.link))
    }

    /** What the sheet shows now, for feedback uploads. */
    fun captureBitmap(): Bitmap {
        val out = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        draw(Canvas(out))
        return out
    }
}
