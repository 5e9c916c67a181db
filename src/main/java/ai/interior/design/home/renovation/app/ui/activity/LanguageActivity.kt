package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.LanguageAdapter
import app.ui.adapter.LanguageOption
import app.ui.callbacks.BaseOverlayActivity
import app.work.SystemUtils
import com.tencent.mmkv.MMKV
import databinding.ActivityLanguageBinding

/**
 * The app language list (Settings > Language). The stored language is marked; done stores the
 * picked one and restarts the app from SplashActivity so every screen takes it. Picking the
 * language already stored only closes the screen.
 */
class LanguageActivity : BaseOverlayActivity<ActivityLanguageBinding>() {

    val languageAdapter = LanguageAdapter { option -> selectLanguage(option) }

    override fun createBinding(): ActivityLanguageBinding = ActivityLanguageBinding.inflate(layoutInflater)

    override fun setupViews() {
        val code = MMKV.defaultMMKV().decodeString("key_code_language")
        languageAdapter.selectedLanguage = languageAdapter.languages.find { it.code == code }
        binding.mainToolbar.setTitle(R.string.language_title)
        binding.mainToolbar.setOnBackClickBlock { finish() }
        binding.mainToolbar.setRightIcon1(R.drawable.bt_language_done)
        // Done works once a language is picked in this visit.
        binding.mainToolbar.setRightIcon1Clickable(false)
        binding.mainToolbar.setOnRightIcon1ClickBlock { applyLanguage() }
        binding.languageRecycler.layoutManager = LinearLayoutManager(this)
        binding.languageRecycler.adapter = languageAdapter
    }

    fun selectLanguage(option: LanguageOption) {
        binding.mainToolbar.setRightIcon1Clickable(true)
    }

    private fun applyLanguage() {
        val selected = languageAdapter.selectedLanguage
        if (selected != null) {
            val code = selected.code
            if (MMKV.defaultMMKV().decodeString("key_code_language") == code) {
                finish()
                return
            }
            SystemUtils.createLocalizedContext(this, code, true)
        }
        // NEW_TASK with CLEAR_TASK drops every open screen, so all are rebuilt in the new language.
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
