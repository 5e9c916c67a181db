/*
 * Shows an image file in a crop view, runs text recognition on the cropped area with a chosen
 * script, and shows the result in a dialog. setupViews reads the file path from the intent, picks
 * a recognizer from the language code saved in MMKV or from the device locale, and loads the
 * image. The recognize button crops the image and passes it to the current recognizer. The
 * language picker swaps the recognizer and saves the new code, so the choice carries over to the
 * next launch.
 */
package ai.interior.design.home.renovation.app.ui.chat

import app.ui.adapter.LanguageOption
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.canhub.cropper.CropImageView
import com.facebook.appevents.c
import com.tencent.mmkv.MMKV
import app.ui.callbacks.BaseOverlayActivity
import databinding.TextRecognizeBinding
import androidx.viewbinding.ViewBinding
import text.recognition.TextRecognizer
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import views.ViewFinder
import app.ui4.ViewUtils
import java.io.File
import java.util.Locale

class TextRecognizeActivity : BaseOverlayActivity() {
    /**
     * Each of the three recognizers is built lazily on first use and reused after that, so a
     * language that is never selected never gets one.
     */
    private val chineseRecognizer by lazy {
        TextRecognizer(Locale.CHINESE)
    }
    private val japaneseRecognizer by lazy {
        TextRecognizer(Locale.JAPANESE)
    }
    private val latinRecognizer by lazy {
        TextRecognizer(Locale.ENGLISH)
    }
    /**
     * Assigned only inside setupViews after the path extra is found to name an existing file. The
     * recognize handler that reads it is wired in the same block, so it cannot run before
     * assignment.
     */
    private lateinit var recognizer: TextRecognizer

    /**
     * Inflates the layout with no parent and requires every listed child. A missing ID fails here
     * through missingView.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(LayoutRes.activity_text_recognize, null, false)
        val bg = ViewFinder.findChildViewById(ViewIds.bg, root) ?: missingView(root, ViewIds.bg)
        val cropImageView = ViewFinder.findChildViewById(ViewIds.cropImageView, root) as CropImageView? ?: missingView(root, ViewIds.cropImageView)

        val ivDown = ViewFinder.findChildViewById(ViewIds.ivDown, root) as ImageView? ?: missingView(root, ViewIds.ivDown)
        val mainToolbar = ViewFinder.findChildViewById(ViewIds.main_toolbar, root) as NormalToolbarLayout? ?: missingView(root, ViewIds.main_toolbar)
        val rlLanguage = ViewFinder.findChildViewById(ViewIds.rl_language, root) as ConstraintLayout? ?: missingView(root, ViewIds.rl_language)
        val tvLanguage = ViewFinder.findChildViewById(ViewIds.tv_language, root) as TextView? ?: missingView(root, ViewIds.tv_language)
        val tvRecognize = ViewFinder.findChildViewById(ViewIds.tv_recognize, root) as TextView? ?: missingView(root, ViewIds.tv_recognize)

        return TextRecognizeBinding(root as ConstraintLayout,
            bg,
            cropImageView,
            mainToolbar,
            rlLanguage,
            tvLanguage,
            tvRecognize)
    }

    /**
     * Returns Nothing so it can sit on the right of ?: and keep each looked-up view non-null.
     */
    private fun missingView(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        c.j("assisstant_scan_page_show")
        (binding as TextRecognizeBinding).toolbar.setTitle(StringIds.text_recognition)
        (binding as TextRecognizeBinding).toolbar.setOnBackClickBlock {
            onBackPressed()
        }
        val path = intent.getStringExtra("key_path")
        // With no path extra, or a path to a missing file, setup stops after the toolbar: no
        // image, language or recognize handler is set.
        path?.let {
            val file = File(it)
            if (!file.exists()) return
            val recognizeBinding = binding as TextRecognizeBinding
            // Codes are matched as language,country. With nothing saved, a zh_CN device locale
            // gives "zh,CN" and picks the Chinese recognizer, while en_US falls through to the
            // Latin one.
            val defaultValue =
                MMKV.defaultMMKV().decodeString("key_code_language")
                    ?: Locale.getDefault().language + "," + Locale.getDefault().country
            val locate = LanguageOption.ENGLISH_US
            when (defaultValue) {
                "ja,JP" -> {
                    recognizeBinding.languageText.text = resources.getText(StringIds.japanese)
                    recognizer = japaneseRecognizer
                }
                "zh,CN" -> {
                    recognizeBinding.languageText.text = resources.getText(StringIds.Chinese)
                    recognizer = chineseRecognizer
                }
                else -> {
                    recognizeBinding.languageText.text = resources.getText(StringIds.latin)
                    recognizer = latinRecognizer
                }
            }
            // The image loads asynchronously, so an early tap can find no cropped image yet; the
            // handler below then returns.
            recognizeBinding.cropImageView.setImageUriAsync(Uri.fromFile(file))
            (binding as TextRecognizeBinding).toolbar.ivBack.setOnClickListener {
                finish()
            }
            recognizeBinding.recognizeText.setOnClickListener {
                // A null crop ends the tap without calling the recognizer. Only a successful
                // result opens the dialog, since no failure listener is attached.
                val croppedImage = recognizeBinding.cropImageView.getCroppedImage() ?: return@setOnClickListener
                recognizer.process(croppedImage)
                    .addOnSuccessListener { visionText ->
                        DialogUtils.showRecognizeDialog(
                            this@TextRecognizeActivity,
                            visionText = visionText
                        )
                    }
            }
            ViewUtils.setOnClick(recognizeBinding.languageLayout) {
                // 点击跳转选择语言
                DialogUtils.selectLanguage(
                    this@TextRecognizeActivity,
                    layoutInflater,
                    object : RecognizeLanguageAdapter.OnLanguageChangeListener {
                        override fun onLanguageChange(
                            language: String,
                            flag: Drawable?,
                            code: String
                        ) {
                            // The label and the recognizer are chosen by the same two comparisons,
                            // so both always agree. Any code other than the Chinese or Japanese
                            // ones maps to Latin.
                            val value = if (code == LanguageOption.ZH_CN.code) {
                                this@TextRecognizeActivity.resources.getText(StringIds.Chinese)
                            } else if (code == LanguageOption.JA_JP.code) {
                                this@TextRecognizeActivity.resources.getText(StringIds.japanese)
                            } else {
                                this@TextRecognizeActivity.resources.getText(StringIds.latin)
                            }
                            if (code == LanguageOption.ZH_CN.code) {
                                recognizer = chineseRecognizer
                            } else if (code == LanguageOption.JA_JP.code) {
                                recognizer = japaneseRecognizer
                            } else {
                                recognizer = latinRecognizer
                            }
                            recognizeBinding.languageText.text = value
                            // On the next launch setupViews compares this stored code with the
                            // literals ja,JP and zh,CN, and those literals decide which recognizer
                            // is restored.
                            MMKV.defaultMMKV().encode("key_code_language", code)
                        }
                    }
                )
            }
        }

    }

}
