/*
 * Keeps the app's local caches up to date. Jobs on the shared IO scope fetch rooms, styles and
 * hues into LiveData, read cached beans from the Migrations database, update history records and
 * report purchases. Remote images are loaded with Coil and written as PNG files, and local files
 * are copied into history_cache under counter-based names. Most entry points launch work and
 * return at once. Results come back through LiveData posts or callbacks, and the read and copy
 * helpers switch those callbacks to the main thread.
 */
package app.upload

import com.google.firebase.FirebaseApp
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleCacheBean
import ai.interior.design.home.renovation.app.model.StyleReferenceResources
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.database.migrations.Migrations
import app.ui3.StartTimeHolder
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.work.CoroutineStateMachine
import kotlinx.coroutines.withContext
import math.layout.ShapeFactory

/**
 * Copies history files and remote images into the local history cache.
 */
object HistoryCacheManager {
    val mainDispatcher = Dispatchers.Main
    /**
     * Every launch here runs on Dispatchers.IO in this one scope. No lifecycle owns the scope, so
     * its jobs outlive the screen that started them.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO)
    // Rooms, styles and hues, posted after each refresh from the server.
    private val roomStyleLiveData = MutableLiveData<RoomAndStyleNewCacheBean?>()
    val cacheStatus: LiveData<RoomAndStyleNewCacheBean?> = roomStyleLiveData
    var tokenUploading = false
    // Style reference examples, posted by syncSplashCache.
    val styleReferenceResources = MutableLiveData<StyleReferenceResources?>()
    val pendingData: LiveData<StyleReferenceResources?> = styleReferenceResources

    suspend fun getCache(): StyleReferenceExampleCacheBean? {
        return Migrations.database.styleReferenceExampleCacheDao().getCacheBean()
    }

    fun startRefresh() {
        scope.launch {
            // postValue is needed because this runs off the main thread. A result that is not a
            // RoomAndStyleNewCacheBean is posted as null.
            RoomStylesFetcher { roomStyleLiveData.postValue(it as? RoomAndStyleNewCacheBean) }.fetch()
        }
    }

    /**
     * Fetches rooms, styles and hues from the server; the handler gets the new cache bean.
     */
    @JvmStatic
    fun runTask(resultHandler: (Any?) -> Unit) {
        scope.launch {
            RoomStylesFetcher(resultHandler).fetch()
        }
    }

    /**
     * Reads the cached rooms, styles and hues; the handler gets the bean (null when none) on the
     * main thread.
     */
    @JvmStatic
    fun runTaskWithCallback(resultHandler: (Any?) -> Unit) {
        scope.launch {
            // runCatching turns a database failure into null, so the handler cannot tell it apart
            // from an empty cache.
            val bean = runCatching { Migrations.database.roomAndStyleNewCacheDao().getCacheBean() }.getOrNull()
            withContext(mainDispatcher) { resultHandler(bean) }
        }
    }

    /**
     * Cancels the task with this request id on the server.
     */
    /**
     * A result applied from the designer chat becomes the result of the record made from the same
     * photo (file, url and request id).
     */
    fun cacheHistoryRecord(originalFilePath: String, resultFilePath: String, url: String, requestId: String) {
        scope.launch {
            Migrations.database.historyItemDao().updateHistoryItemByOriginalFilePath(originalFilePath, resultFilePath, url, requestId)
        }
    }

    /** Reports a store purchase to the server (api/subscriptions/Iap). */
    fun purchaseBefore(productId: String, orderId: String, purchaseToken: String) {
        scope.launch(block = CoroutineStateMachine(productId, orderId, purchaseToken, 8))
    }

    fun startRequestById(requestId: String) {
        scope.launch {
            // Builds an UploadRequest for the id and calls its cancelTask. The caller gets nothing
            // back.
            UploadRequest(requestId).cancelTask()
        }
    }

    suspend fun fetchImageByName(url: String): String? {
        // The file name is everything after the last slash, so a/b/c.png gives c.png. With no
        // slash, lastIndexOf is -1 and the whole url is used.
        val fileName =
            url.substring(url.lastIndexOf("/") + 1, url.length)
        return fetchImageToCache(url, "history_cache", fileName)
    }

    suspend fun fetchImageToCache(name: String, path: String, fileName: String): String? {
        // A new ImageLoader is built on every call. allowHardware(false) makes Coil return a
        // software bitmap for saveBitmap.
        val imageLoader = ImageLoader.Builder(FirebaseApp.getInstance().applicationContext).build()
        val request = ImageRequest.Builder(FirebaseApp.getInstance().applicationContext).apply {
            data(name)
            allowHardware(false)
        }.build()
        val result = imageLoader.execute(request)
        // A failed load returns null. On success the drawable is cast to BitmapDrawable and its
        // bitmap is saved as PNG under the given folder and file name.
        if (result is ErrorResult) {
            return null
        }
        val drawableResult = result.drawable
        return ShapeFactory.saveBitmap(
            FirebaseApp.getInstance().applicationContext, (drawableResult as BitmapDrawable).bitmap,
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
            val target = ShapeFactory.copyFile(context, file, dstName, cmpName)
            // target is null when the copy produces no file, and the callback then gets null. The
            // callback always runs on the main thread.
            withContext(mainDispatcher) { callback(target?.path) }
        }
    }

    /**
     * Runs synchronously on the caller's thread and changes historyItem in place. Each of the four
     * paths gets its own copy, and a null path or a failed copy becomes an empty string.
     */
    fun relocateHistoryPaths(application: Context, historyItem: HistoryItem) {
        historyItem.originalFilePath = copyToHistoryCache(application, historyItem.originalFilePath)
        historyItem.maskFilePath = copyToHistoryCache(application, historyItem.maskFilePath)
        historyItem.previewMaskFilePath =
            copyToHistoryCache(application, historyItem.previewMaskFilePath)
        historyItem.imgObjPath = copyToHistoryCache(application, historyItem.imgObjPath)
    }

    private fun copyToHistoryCache(application: Context, path: String?): String {
        if (path != null) {
            // incrementAndGet gives every copy a new number, so a counter at 41 yields 42.jpeg and
            // copies made in one run never share a name.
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
