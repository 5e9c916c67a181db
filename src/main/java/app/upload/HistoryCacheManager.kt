package app.upload

import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleCacheBean
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ViewFinder
import app.consent.SdkTask
import app.database.migrations.Migrations
import app.ui3.StartTimeHolder
import app.work.CoroutineStateMachine
import cache.LiveDataHolder
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import math.layout.ShapeFactory

/**
 * Copies history files and remote images into the local history cache.
 */
object HistoryCacheManager {
    val mainDispatcher = Dispatchers.Main
    /**
     * This scope has a plain Job, not a SupervisorJob. An uncaught exception in any launched task
     * cancels the scope, and every later launch from this object is then cancelled at once.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val cacheRepository = LiveDataHolder()
    val cacheStatus = cacheRepository.statusLiveData
    val resultLiveData = cacheRepository.resultLiveData
    private var cacheReady = false
    private val pendingLiveData = MutableLiveData<PendingUpload?>()
    val pendingData: LiveData<PendingUpload?> = pendingLiveData

    suspend fun getCache(): StyleReferenceExampleCacheBean? {
        return Migrations.database.styleReferenceDao().getCacheBean()
    }

    fun startRefresh() {
        scope.launch {
            cacheRepository.handle(SdkTask.CHECK)
        }
    }

    fun runTask(resultHandler: (Boolean) -> Unit) {
        scope.launch {
            RoomStylesFetcher(resultHandler)
        }
    }

    fun runTaskWithCallback(resultHandler: (Boolean) -> Unit) {
        scope.launch {
            CoroutineStateMachine(resultHandler)
        }
    }

    fun enqueueTask(
        type: String,
        originPath: String,
        result: String,
    ) {
        scope.launch {
            CoroutineStateMachine(type, originPath, result)
        }
    }

    fun startRequestById(requestId: String) {
        scope.launch {
            UploadRequest(requestId)
        }
    }

    /**
     * The cache file name is everything after the last "/". For example "a/b/c.png" becomes
     * "c.png". With no slash the whole string is used, and a trailing slash gives an empty name.
     */
    suspend fun String.fetchImageByName(): String? {
        val fileName =
            this.substring(this.lastIndexOf("/") + 1, this.length)
        return fetchImageToCache(this, "history_cache", fileName)
    }

    suspend fun fetchImageToCache(name: String, path: String, fileName: String): String? {
        // A new loader is built on every call, so its memory cache is not reused between calls.
        val imageLoader = ImageLoader.Builder(ViewFinder.application()).build()
        val request = ImageRequest.Builder(ViewFinder.application()).apply {
            data(name)
            // Hardware bitmaps are disabled so the decoded bitmap is software-backed and can be
            // compressed to PNG below.
            allowHardware(false)
        }.build()
        val result = imageLoader.execute(request)
        // A failed load returns null instead of throwing.
        if (result is ErrorResult) {
            return null
        }
        val drawableResult = result.drawable
        // If the drawable is not a BitmapDrawable, this cast throws to the caller.
        return ShapeFactory.saveBitmap(
            ViewFinder.application(), (drawableResult as BitmapDrawable).bitmap,
            path, fileName, Bitmap.CompressFormat.PNG
        )
    }

    fun copyFileToCache(
        context: Context,
        file: File,
        dstName: String,
        cmpName: String,
        callback: (String?) -> Unit
    ) {
        scope.launch {
            MultiTaskContinuation(
                file,
                context,
                dstName,
                cmpName,
                callback
            )
        }
    }

    /**
     * All four paths are always overwritten. A null path, or a copy that returns null, becomes "".
     */
    fun relocateHistoryPaths(application: Context, historyItem: HistoryItem) {
        historyItem.originalFilePath = copyToHistoryCache(application, historyItem.originalFilePath)
        historyItem.maskFilePath = copyToHistoryCache(application, historyItem.maskFilePath)
        historyItem.previewMaskFilePath =
            copyToHistoryCache(application, historyItem.previewMaskFilePath)
        historyItem.imgObjPath = copyToHistoryCache(application, historyItem.imgObjPath)
    }

    /**
     * This never returns null. "" stands for both "no source path" and "copy failed".
     */
    private fun copyToHistoryCache(application: Context, path: String?): String {
        if (path != null) {
            // Each copy takes the next counter value, for example "1001.jpeg" and then
            // "1002.jpeg", so copies never share a name.
            val compressName = "${StartTimeHolder.startTime.incrementAndGet()}.jpeg"
            val target = ShapeFactory.copyFile(
                application,
                File(path),
                "history_cache",
                compressName
            )
            if (target != null) {
                return target.path.toString()
            }
        }
        return ""
    }
}
