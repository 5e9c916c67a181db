/*
 * Holds the inputs of an image-creation request as a parcelable value and flattens them into
 * request fields. toCreateRequestFields builds its map from toRequestPairs and adds the request
 * id. When no language is passed, one is resolved from the saved setting or the device locale.
 * Blank strings and unsupported values are turned into null rather than removed, so every key is
 * always present.
 */
package ai.interior.design.home.renovation.app.model

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.constants.CreateType
import com.tencent.mmkv.MMKV
import app.ui.adapter.LanguageOption as AppLanguage
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File
import java.util.Locale

@Parcelize
data class CreatingParams(
    val filePath: String,
    val maskFilePath: String? = null,
    val prompts: String? = null,
    val styleId: String? = null,
    val referId: Int = 0,
    val roomId: String? = null,
    val type: Int? = null,
    val mode: Int? = null,
    val color: String? = null,
    val hueId: String? = null,
    val imgObjPath: String? = null
) : Parcelable {

    internal fun toCreateRequestFields(
        requestId: String,
        language: String = defaultRequestLanguage()
    ): Map<String, Any?> {
        // Only request_id and language are sure to be non-null; every other key may map to null.
        return toRequestPairs(language).toMap() + ("request_id" to requestId)
    }

    private fun toRequestPairs(language: String): Array<Pair<String, String?>> {
        // Mode is sent only when it equals the PRESERVATION or RENOVATION value; any other number,
        // or null, gives null.
        val requestMode = mode?.takeIf {
            it == CreateMode.PRESERVATION.value || it == CreateMode.RENOVATION.value
        }?.toString()
        // For the two image-reference types the style id comes from referId, and 0 or below gives
        // null (referId 12 sends "12"); other types send styleId unless it is blank.
        val requestStyleId = when (type) {
            CreateType.REMODEL_IMG_REFER_INDOOR.value,
            CreateType.REMODEL_IMG_REFER_OUTDOOR.value -> referId.takeIf { it > 0 }?.toString()
            else -> styleId?.takeIf { it.isNotBlank() }
        }
        return arrayOf(
            "type" to type?.toString(),
            "prompts" to prompts?.takeIf { it.isNotBlank() },
            "styleId" to requestStyleId,
            "roomId" to roomId?.takeIf { it.isNotBlank() },
            "color" to color?.takeIf { it.isNotBlank() },
            "hueId" to hueId?.takeIf { it.isNotBlank() },
            "mode" to requestMode,
            "language" to language
        )
    }

    // Saved app language, else the device locale, reduced to its language part
    private fun defaultRequestLanguage(): String {
        // Codes are compared in "language,country" form, so the locale fallback is built the same
        // way.
        val languageCode = MMKV.defaultMMKV().decodeString("key_code_language")
            ?: "${Locale.getDefault().language},${Locale.getDefault().country}"
        // An exact match wins; otherwise the first option sharing the first two characters is
        // used, so "fr,CA" without an exact entry takes the first option starting with "fr".
        val matchedLanguage = AppLanguage.values().find { it.code == languageCode }
            ?: AppLanguage.values().find { languageCode.length >= 2 && it.code.substring(0, 2) == languageCode.substring(0, 2) }
        // With no match at all ENGLISH_US is used; only the part before the comma is kept, and
        // "in" becomes "id".
        return (matchedLanguage?.code ?: AppLanguage.ENGLISH_US.code).substringBefore(",").let { language ->
            if (language == "in") "id" else language
        }
    }
}
