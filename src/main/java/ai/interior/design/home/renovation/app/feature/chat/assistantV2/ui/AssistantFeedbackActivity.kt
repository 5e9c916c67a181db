/*
 * Collects a content report: a category choice, a detail text, an email and optional picked images
 * or videos, then sends them with the intent extras through AssistantViewModel.postFeedback. The
 * submit click validates the fields, disables itself and shows the loading overlay; both stay that
 * way until the view model's result emits. Picks are tracked as URI strings in the photo adapter's
 * list, after a "#" sentinel entry that opens the picker. On submit, collectImageFiles copies each
 * pick into an app-owned "feedback" folder and passes the copies on. initView must run first,
 * because the lateinit adapters are set there.
 */
package ai.interior.design.home.renovation.app.feature.chat.assistantV2.ui

import ai.interior.design.home.renovation.app.R
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.AssistantFeedbackBinding
import base.BaseActivity
import viewmodel.AssistantViewModel
import common.IdGenerator
import resolver.MediaNameResolver
import media.MediaTypes
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class AssistantFeedbackActivity : BaseActivity<AssistantFeedbackBinding>() {

    override fun createBinding(): AssistantFeedbackBinding {
        return AssistantFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Stays null when the extra is missing, while the three strings below fall back to "".
     */
    private var resultImagePath: String? = null
    private var prompt: String? = ""
    private var answerContent: String? = ""
    private var requestId: String? = ""

    /**
     * May stay null; it is passed to postFeedback unchanged.
     */
    private var answerId: String? = null

    private val viewModel by viewModels<AssistantViewModel>()

    /**
     * 反馈类别选择适配器
     */
    private lateinit var categoryAdapter: FeedbackAdapter
    /**
     * 照片选择列表适配器
     */
    private lateinit var photoAdapter: FeedbackAdapter

    override fun initView() {

        resultImagePath = intent.getStringExtra("key_result_image_path")

        prompt = intent.getStringExtra("key_prompt") ?: ""
        answerContent = intent.getStringExtra("key_answer_content") ?: ""
        requestId = intent.getStringExtra("key_request_id") ?: ""

        //填写的答案id
        answerId = intent.getStringExtra("extra_answer_id")

        binding.mainToolbar.setTitle(R.string.report_title)
        binding.mainToolbar.setOnBackClickBlock {
            finish()
        }

        // Any emission ends a submission by hiding the overlay and re-enabling submit. This is the
        // only place that undoes the disabling from a request that was sent.
        viewModel.result.observe(this) {
            binding.loadingLayout.visibility = View.GONE
            binding.flSubmit.isEnabled = true
        }

        // Submit is disabled first so repeated taps during validation or upload do nothing. Each
        // failed check re-enables it and stops.
        binding.flSubmit.setOnClickListener LABEL@{ v ->
            v?.isEnabled = false

            // The check runs on the untrimmed text, but the trimmed text is what gets sent.
            if (binding.etEmail.text.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text).matches()) {
                binding.etEmail.isSelected = true
                binding.tvEmailError.visibility = View.VISIBLE
                v?.isEnabled = true
                return@LABEL
            } else {
                binding.etEmail.isSelected = false
                binding.tvEmailError.visibility = View.GONE
            }

            // Whitespace-only input such as "   " counts as empty.
            if (binding.etDetail.text.toString().trim().isEmpty()) {
                binding.etDetail.isSelected = true
                binding.tvDetailError.visibility = View.VISIBLE
                v?.isEnabled = true
                return@LABEL
            }

            binding.etDetail.isSelected = false
            binding.tvDetailError.visibility = View.GONE

            binding.loadingLayout.visibility = View.VISIBLE

            // The picks are copied to files synchronously here, before postFeedback is called.
            viewModel.postFeedback(
                categoryAdapter.callback,
                binding.etDetail.text.toString().trim(),
                binding.etEmail.text.toString().trim(),
                collectImageFiles(this),
                resultImagePath,
                prompt,
                answerContent,
                requestId,
                answerId
            )
        }

        // Caps the detail text at 2000 characters.
        binding.etDetail.filters = arrayOf(InputFilter.LengthFilter(2000))
        binding.etDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit recomputes only the activated look of submit; validation still happens
                // on click.
                updateSubmitState(this@AssistantFeedbackActivity)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitState(this@AssistantFeedbackActivity)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        categoryAdapter = FeedbackAdapter(1)

        val categoryItems = ArrayList<String>()
        categoryAdapter.items = categoryItems
        // This list becomes the category adapter's callback and is passed as the first
        // postFeedback argument on submit.
        val categoryCallback = ArrayList<Any>()
        categoryAdapter.callback = categoryCallback
        categoryItems.add(getString(R.string.report_sexual_or_profanity))
        categoryItems.add(getString(R.string.report_violence))
        categoryItems.add(getString(R.string.report_racism))
        categoryItems.add(getString(R.string.feedback_category_others))

        val flexboxLayoutManager = FlexboxLayoutManager(this)
        with(binding.recyclerChoose) {
            layoutManager = flexboxLayoutManager
            adapter = categoryAdapter
        }

        photoAdapter = FeedbackAdapter(0)

        val photoItems = ArrayList<String>()

        photoAdapter.items = photoItems
        // The sentinel is added first and tapping it never removes it, so it stays at index 0 and
        // picks are appended after it.
        photoItems.add(DEFAULT_LAST)

        // A tap on the sentinel opens the picker, a tap on any other valid position removes that
        // pick, and out-of-range positions are ignored.
        photoAdapter.callback = { position: Int ->
            if (photoAdapter.items.getOrNull(position) == DEFAULT_LAST) {
                val intent = Intent(Intent.ACTION_PICK).apply {
                    type = "*/*"
                    /**
                     * 图片和视频混选兼容操作
                     */
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "video/mp4"))
                }

                startActivityForResult(intent, REQUEST_CODE_PIC)
            } else if (position in 0 until photoAdapter.items.size) {
                photoAdapter.items.removeAt(position)
                photoAdapter.notifyItemRemoved(position)
            }
        }

        with(binding.rvAddPhoto) {
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager = linearLayoutManager
            adapter = photoAdapter
        }
    }

    /**
     * With no data nothing is added. The while loop runs at most once: it acts as a block that is
     * skipped unless resultCode is RESULT_OK and is left by break.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?:let{
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        while ( RESULT_OK == resultCode ) {
            when (requestCode) {
                REQUEST_CODE_PIC -> {
                    if (data.data != null) {
                        // A single pick comes back in data.data.
                        photoAdapter.items.add(data.data!!.toString())
                        photoAdapter.notifyDataSetChanged()
                    } else {
                        // Multiple picks come back in clipData. If that is missing too, the method
                        // returns without calling super.
                        val clipData = data.clipData ?: return

                        for (i in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(i).uri
                            photoAdapter.items.add(uri.toString())
                        }

                        photoAdapter.notifyDataSetChanged()
                    }
                }
            }

            break
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val DEFAULT_LAST = "#"
        private const val REQUEST_CODE_PIC = 101

        /**
         * Sets only the activated state, not the enabled state. The detail must be non-blank after
         * trimming, while the email is checked without trimming.
         */
        fun updateSubmitState(activity: AssistantFeedbackActivity) = activity.binding.run {
            flSubmit.isActivated = etDetail.text.trim().isNotEmpty() && etEmail.text.isNotEmpty()
        }

        /**
         * 获取用户选择的图片集合
         */
        fun collectImageFiles(activity: AssistantFeedbackActivity) = with(activity) {
            // Copies the URI list and drops the "#" sentinel, so only real picks are read.
            val urlList = ArrayList<String>()
            urlList.addAll(photoAdapter.items)
            urlList.remove(DEFAULT_LAST)

            val imageFiles = ArrayList<File>()
            // Uses the app's external files directory when storage is mounted and that call
            // returns non-null; otherwise it uses internal filesDir.
            val envDeviceFiles = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                getExternalFilesDir(null) ?: filesDir
            } else {
                filesDir
            }

            val imagesDir = File(envDeviceFiles, "feedback")

            // Files left from an earlier submission are deleted, so the folder holds only this
            // call's copies.
            if (imagesDir.exists()) {
                // 清空目录下所有文件
                imagesDir.listFiles()?.forEach { file ->
                    file.delete()
                }
            } else {
                imagesDir.mkdirs()
            }

            for (url in urlList) {
                // A URI whose stream opens as null is skipped and adds no file.
                contentResolver?.openInputStream(Uri.parse(url))?.also {
                    val uri = Uri.parse(url)
                    val nameResolver = MediaNameResolver(29, false)
                    nameResolver.context = this
                    nameResolver.uri = uri
                    // Keeps only the last path segment of the resolved name and rejects empty, "."
                    // or "..". For example, "/a/b/photo.jpg" becomes "photo.jpg".
                    val resolvedName = nameResolver.resolveName()?.let { name -> File(name).name }?.takeIf { name -> isPlainFileName(name) }
                    // fallbackName first takes the name of the DATA path from createFileByUri.
                    // Without one it makes "<counter>.mp4" when the MIME type contains "video",
                    // and "<counter>.jpeg" otherwise.
                    val fileName = resolvedName ?: File(fallbackName(uri)).name
                    // With no usable name, the stream is closed and this pick is dropped.
                    if (!isPlainFileName(fileName)) {
                        it.close()
                        return@also
                    }

                    // A later pick whose name is already taken gets a counter prefix, so every
                    // pick has its own cache file.
                    var cacheFile = File(imagesDir, fileName)
                    // If "photo.jpg" exists, the next try is, for example, "57_photo.jpg", with
                    // the shared counter increased on each try until a free name is found.
                    while (cacheFile.exists()) {
                        cacheFile = File(imagesDir, "${IdGenerator.counter.incrementAndGet()}_$fileName")
                    }
                    // The loop only ends on a name that does not exist yet, so the file is always
                    // created here.
                    if (! cacheFile.exists()) {
                        cacheFile.createNewFile()
                    }

                    // 复制失败时忽略异常，文件仍加入列表
                    try {
                        it.use { inputStream ->
                            FileOutputStream(cacheFile).use { output ->
                                val buffer = ByteArray(1024)
                                var bytesRead: Int

                                // Copies in 1024-byte chunks until read returns -1, writing only
                                // the bytes read each time.
                                while ((inputStream.read(buffer).also { readBytes -> bytesRead = readBytes }) != - 1) {
                                    output.write(buffer, 0, bytesRead)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    imageFiles.add(cacheFile)
                }
            }

            // Copies are listed in pick order, with skipped URIs left out.
            imageFiles
        }

        /**
         * Accepts any non-empty name other than "." and "..".
         */
        private fun isPlainFileName(name: String) = name.isNotEmpty() && name != "." && name != ".."

        /**
         * 兼容获取文件名字
         */
        private fun AssistantFeedbackActivity.fallbackName(uri: Uri) = createFileByUri(uri)?.name
            ?: if (MediaTypes.getMimeType(this, uri).contains("video")) {
                "${IdGenerator.counter.incrementAndGet()}.mp4"
            } else {
                "${IdGenerator.counter.incrementAndGet()}.jpeg"
            }

        /**
         * Handles only content and file URIs. It queries the first row's DATA column and wraps
         * that path in a File, returning null for other schemes, no cursor, no row, a missing
         * column or an empty path.
         */
        private fun AssistantFeedbackActivity.createFileByUri(uri: Uri): File? {
            if (ContentResolver.SCHEME_CONTENT == uri.scheme || ContentResolver.SCHEME_FILE == uri.scheme) {

                val cursor = contentResolver.query(uri, null, null, null, null)
                // With no cursor or no row, null is returned and fallbackName makes a counter-based name.
                if (cursor == null) return null
                cursor.use {
                    if (! cursor.moveToFirst()) return null

                    val columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                    val path: String? = if (columnIndex >= 0) cursor.getString(columnIndex) else null
                    val file = if (!path.isNullOrEmpty()) File(path) else null

                    return file
                }
            }
            return null
        }

        /**
         * Opens the URI read-only and builds a File from the descriptor's string form. The
         * descriptor is closed in finally whether or not the open succeeded. A
         * FileNotFoundException yields null.
         */
        private fun Context.createFileByFD(uri: Uri): File? {
            var fileDescriptor: ParcelFileDescriptor? = null

            return try {
                fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
                fileDescriptor?.let { File(it.fileDescriptor.toString()) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            } finally {
                try {
                    fileDescriptor?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
