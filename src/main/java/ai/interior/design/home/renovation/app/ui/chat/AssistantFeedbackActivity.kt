/*
 * Collects a report about an assistant message and hands it to ChatViewModel for submission. The
 * report holds chosen categories, a required detail text, a required e-mail and optional picked
 * images. setupViews reads the message and conversation identifiers from the launching intent,
 * wires both editors, the category list and the photo list, and observes the view model's upload
 * state. Picked image URIs arrive through onActivityResult and build up in the photo adapter's
 * items. On submit, saveImagesToCache copies those images into a fresh cache folder, and
 * uploadFeedback checks the texts before calling the send lambda. The upload state observer then
 * either finishes with RESULT_OK or makes the submit control clickable again.
 */
package ai.interior.design.home.renovation.app.ui.chat

import app.ui.adapter.MultiTypeAdapter
import ai.interior.design.home.renovation.app.ui.customview.EditTextWithScrollView
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assistant.ChatViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.callbacks.BaseOverlayActivity
import common.UriFileHelper
import app.binding.EditNoteBinding
import androidx.viewbinding.ViewBinding
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import util.IdGenerator
import app.ui3.AppUtils
import views.ViewFinder
import app.ui4.getMimeType
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * createBinding builds an EditNoteBinding, so every later use of binding casts it back to that
 * type.
 */
class AssistantFeedbackActivity : BaseOverlayActivity<ViewBinding>() {
    /**
     * Read from the key_msg_id extra and force-unwrapped when the report is sent, so the launching
     * intent must carry it.
     */
    private var messageId: String? = null
    private val viewModel: ChatViewModel by viewModels()
    private var assistantTitle: String = ""
    private var conversationId: String = ""
    /**
     * Holds a "#" marker entry followed by picked image URI strings. It is created in setupViews,
     * so nothing may touch it before then.
     */
    private lateinit var photoAdapter: MultiTypeAdapter
    /**
     * Its presenter is an ArrayList<String> that is passed on as the chosen categories when the
     * report is sent.
     */
    private lateinit var categoryAdapter: MultiTypeAdapter
    /**
     * Inflates the layout with no parent and looks up each required child. Any lookup that yields
     * null goes to missingView, so a layout without one of these IDs fails at creation instead of
     * at first use.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(LayoutRes.activity_assistant_feedback, null, false)
          val divider = ViewFinder.findChildViewById(ViewIds.divider, root)
              ?: missingView(root, ViewIds.divider)

          val etDetail = ViewFinder.findChildViewById(ViewIds.et_detail, root) as EditTextWithScrollView?
              ?: missingView(root, ViewIds.et_detail)

          val etEmail = ViewFinder.findChildViewById(ViewIds.et_email, root) as EditTextWithScrollView?
              ?: missingView(root, ViewIds.et_email)

          val flSubmit = ViewFinder.findChildViewById(ViewIds.fl_submit, root) as RelativeLayout?
              ?: missingView(root, ViewIds.fl_submit)

          val loading = ViewFinder.findChildViewById(ViewIds.loading, root) as ProgressBar?
              ?: missingView(root, ViewIds.loading)

          val loadingLayout = ViewFinder.findChildViewById(ViewIds.loading_layout, root) as ConstraintLayout?
              ?: missingView(root, ViewIds.loading_layout)

          val toolbar = ViewFinder.findChildViewById(ViewIds.main_toolbar, root) as NormalToolbarLayout?
              ?: missingView(root, ViewIds.main_toolbar)

          val progressbar = ViewFinder.findChildViewById(ViewIds.progressbar, root) as ProgressBar?
              ?: missingView(root, ViewIds.progressbar)

          val recyclerChoose = ViewFinder.findChildViewById(ViewIds.recycler_choose, root) as RecyclerView?
              ?: missingView(root, ViewIds.recycler_choose)

          val rvAddPhoto = ViewFinder.findChildViewById(ViewIds.rv_add_photo, root) as RecyclerView?
              ?: missingView(root, ViewIds.rv_add_photo)

          val scrollView = ViewFinder.findChildViewById(ViewIds.scrollView, root) as ScrollView?
              ?: missingView(root, ViewIds.scrollView)

          val tvDetailError = ViewFinder.findChildViewById(ViewIds.tv_detail_error, root) as TextView?
              ?: missingView(root, ViewIds.tv_detail_error)

          val tvEmailError = ViewFinder.findChildViewById(ViewIds.tv_email_error, root) as TextView?
              ?: missingView(root, ViewIds.tv_email_error)

          val tvSubmit = ViewFinder.findChildViewById(ViewIds.tv_submit, root) as TextView?
              ?: missingView(root, ViewIds.tv_submit)

          // The arguments are positional, so their order must match EditNoteBinding's parameter
          // order.
          return EditNoteBinding(
              root as ConstraintLayout,
              divider,
              etDetail,
              etEmail,
              flSubmit,
              loadingLayout,
              toolbar,
              recyclerChoose,
              rvAddPhoto,
              scrollView,
              tvDetailError,
              tvEmailError
          )
    }

    /**
     * Returns Nothing so it can stand on the right of ?: and leave each looked-up view typed as
     * non-null. The message names the resource entry instead of the raw integer ID.
     */
    private fun missingView(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // When absent, the title and conversation extras fall back to empty strings, but the
        // message ID stays null.
        messageId = intent.getStringExtra("key_msg_id")
        assistantTitle = intent.getStringExtra("kye_assistant_title") ?: ""
        conversationId = intent.getStringExtra("kye_conversation_id") ?: ""
        (binding as EditNoteBinding).toolbar.setTitle(StringIds.report_title)
        (binding as EditNoteBinding).toolbar.setOnBackClickBlock {
            onBackPressed()
        }
        // A sent report closes the screen; a failed one keeps it open to try again.
        viewModel.uploadState.observe(this@AssistantFeedbackActivity) { submitted ->
            (binding as EditNoteBinding).container.isClickable = true
            (binding as EditNoteBinding).contentLayout.visibility = View.GONE
            // The observer first makes the submit control clickable again and hides the content
            // layout, undoing what uploadFeedback did. A null state counts as a failure, because
            // only an exact true takes the success branch.
            if (submitted == true) {
                AppUtils.showLongToast(this, getString(StringIds.feedback_submit_success))
                // RESULT_OK tells the launching screen that the report went through.
                setResult(RESULT_OK)
                finish()
            } else {
                AppUtils.showLongToast(this, getString(StringIds.feedback_submit_fail))
            }
        }
        (binding as EditNoteBinding).container.setOnClickListener {
            // Images are copied to the cache before the texts are checked, so the copy runs on
            // every tap, even one that the empty-field check then stops.
            uploadFeedback(saveImagesToCache()) { detail, email, files ->
                viewModel.launchFeedbackSubmission(
                    this, categoryAdapter.presenter as ArrayList<String>,
                    detail, files, email, messageId!!, assistantTitle, conversationId
                )
            }
        }
        (binding as EditNoteBinding).firstEditor.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2000))
        (binding as EditNoteBinding).firstEditor.doAfterTextChanged { updateSubmitState(this) }
        (binding as EditNoteBinding).secondEditor.doAfterTextChanged { updateSubmitState(this) }
        // MultiTypeAdapter(2) starts with an empty presenter list, which gathers the selected
        // categories. The four label strings fill the item list in display order.
        val categories = ArrayList<Any?>()
        categoryAdapter = MultiTypeAdapter(2).apply {
            items = categories
            presenter = ArrayList<String>()
        }
        categories.add(getString(StringIds.report_sexual_or_profanity))
        categories.add(getString(StringIds.report_violence))
        categories.add(getString(StringIds.report_racism))
        categories.add(getString(StringIds.feedback_category_others))
        (binding as EditNoteBinding).firstList.layoutManager = FlexboxLayoutManager(this)
        (binding as EditNoteBinding).firstList.adapter = categoryAdapter
        val photos = ArrayList<Any?>()
        photoAdapter = MultiTypeAdapter(1).apply {
            items = photos
        }
            // The "#" string is a marker rather than an image URI. saveImagesToCache removes it so
            // that only picked URIs are copied.
            photos.add("#")
       // Opens the system content picker for any image type with multiple selection allowed.
       // Request code 101 is the value onActivityResult matches.
       photoAdapter.presenter = {
           val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
           pickIntent.type = "image/*"
           pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
           startActivityForResult(pickIntent, 101)
       }
        (binding as EditNoteBinding).secondList.apply {
            // A horizontal strip, so each newly picked image is appended to the right of the
            // existing ones.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = photoAdapter
        }
    }

    /**
     * The details are required and so is the e-mail; a missing one shows its error and nothing is
     * sent.
     */
    private fun uploadFeedback(files: ArrayList<File>, send: (String, String, ArrayList<File>) -> Unit) {
        val detail = (binding as EditNoteBinding).firstEditor.text.toString().trim()
        val email = (binding as EditNoteBinding).secondEditor.text.toString().trim()
        (binding as EditNoteBinding).hintText.visibility = if (detail.isEmpty()) View.VISIBLE else View.GONE
        (binding as EditNoteBinding).titleText.visibility = if (email.isEmpty()) View.VISIBLE else View.GONE
        // Both error labels are updated before this return, so tapping again after filling a field
        // hides that field's error.
        if (detail.isEmpty() || email.isEmpty()) return
        (binding as EditNoteBinding).container.isClickable = false
        (binding as EditNoteBinding).contentLayout.visibility = View.VISIBLE
        // The control stays unclickable until the upload state observer turns it back on, which
        // blocks repeat submissions while one is running.
        send(detail, email, files)
    }

    /**
     * Copies every picked URI into a feedback folder under the cache directory and returns the
     * resulting files in pick order.
     */
    private fun saveImagesToCache(): ArrayList<File> {
        val uris = ArrayList<String>()
        uris.addAll(photoAdapter.items.map { it.toString() })
        // remove drops only the first "#". Since setupViews adds a single marker, that clears it.
        uris.remove("#")
        val paths = ArrayList<File>()
        // External cache is used only while storage is mounted and externalCacheDir is non-null;
        // otherwise the internal cacheDir is used.
        val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            this@AssistantFeedbackActivity.externalCacheDir ?: this@AssistantFeedbackActivity.cacheDir
        } else {
            this@AssistantFeedbackActivity.cacheDir
        }
        val fDir = File(cacheDir, "feedback")
        // Files from an earlier submission are deleted first, so the folder holds only this batch.
        // listFiles can return null, which the safe call skips.
        if (fDir.exists()) {
            val files = fDir.listFiles()
            files?.forEach { it.delete() }
        } else {
            fDir.mkdirs()
        }
        uris.forEach {
            val cr = this@AssistantFeedbackActivity.contentResolver
            val inputStream = cr?.openInputStream(it.toUri())
            // A URI whose stream comes back null is skipped and yields no file.
            if (inputStream != null) {
                val uri = it.toUri()
                val uriHelper = UriFileHelper(27, false)
                uriHelper.context = this@AssistantFeedbackActivity
                uriHelper.uri = uri
                // The name is chosen in this order: the helper's file name, then the name from
                // resolveFile, then a counter value with .mp4 for video MIME types or .jpeg
                // otherwise. For example, a counter at 6 and an image type give 7.jpeg.
                val fileName: String = try { if (uriHelper.getFileName() != null) {
                    uriHelper.getFileName()!!
                } else {
                    val file = resolveFile(this@AssistantFeedbackActivity, uri)
                    if (file?.name != null) {
                        file.name
                    } else if (getMimeType(this@AssistantFeedbackActivity, uri).contains("video")) {
                        IdGenerator.counter.incrementAndGet().toString() + ".mp4"
                    } else {
                        IdGenerator.counter.incrementAndGet().toString() + ".jpeg"
                    }
                } } catch (e: Exception) {
                    // An error while choosing the name closes the stream and rethrows it, which
                    // ends the whole copy loop.
                    inputStream.close()
                    throw e
                }
                // File(fileName).name keeps only the last path segment, so a/b/photo.png becomes
                // photo.png. The canonical parent check below then skips any name that still
                // resolves outside fDir.
                val outputFile = File(fDir, File(fileName).name)
                if (outputFile.canonicalFile.parentFile != fDir.canonicalFile) {
                    inputStream.close()
                    return@forEach
                }
                if (!outputFile.exists()) outputFile.createNewFile()
                try {
                    // use closes both streams whether or not the copy finishes.
                    inputStream.use { input ->
                        FileOutputStream(outputFile).use { output ->
                            input.copyTo(output, bufferSize = 1024)
                        }
                    }
                } catch (e: Exception) {
                    // copy failures are ignored, the file is still listed
                }
                paths.add(outputFile)
            }
        }
        return paths
    }

    /**
     * For content or file URIs, reads the MediaStore DATA column from the first row and returns
     * that path as a File. An empty path, another scheme, or no row all give null.
     */
    private fun resolveFile(context: Context, uri: Uri): File? {
        if ("content" == uri.scheme || "file" == uri.scheme) {
            val cursor =
                context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the query has no DATA column. That exception
                // reaches the catch in saveImagesToCache, which closes the stream and rethrows.
                val index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val path = cursor.getString(index)
                cursor.close()

                if (!TextUtils.isEmpty(path)) {
                    return File(path)
                }
            } else {
                // With no row, the descriptor is only opened and then closed in finally. Whether
                // or not it opens, the method returns null.
                cursor?.close()
                var fd: ParcelFileDescriptor? = null
                try {
                    fd = context.contentResolver.openFileDescriptor(uri, "r")
                    fd?.let {
                        return null
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } finally {
                    try {
                        fd?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return null
    }

    /**
     * Only request 101 with RESULT_OK and non-null data is handled. data.data carries a single
     * pick and clipData a multiple pick, and the new URI strings go after the existing items.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 101) {
                if (data.data != null) {
                    photoAdapter.items.add(data.data!!.toString())
                    photoAdapter.notifyDataSetChanged()
                } else {
                    // With neither data.data nor clipData set, the method returns here without
                    // reaching the super call.
                    val clipData = data.clipData ?: return
                    // 多选
                    for (index in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(index).uri
                        photoAdapter.items.add(uri.toString())
                    }
                    photoAdapter.notifyDataSetChanged()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    companion object {
        /**
         * Called after each edit of either editor. It activates the submit control only when the
         * details are non-blank after trimming and the e-mail is non-empty. The e-mail is not
         * trimmed here, so a spaces-only e-mail activates the control, but uploadFeedback then
         * rejects it.
         */
        fun updateSubmitState(myActivity: AssistantFeedbackActivity) {
            val uploadAble = if ((myActivity.binding as EditNoteBinding).firstEditor.text.trim().isEmpty()) false
            else {
                if ((myActivity.binding as EditNoteBinding).secondEditor.text.isEmpty()) false
                else {
                    true
                }
            }
            (myActivity.binding as EditNoteBinding).container.setActivated(uploadAble)
        }
    }
}
