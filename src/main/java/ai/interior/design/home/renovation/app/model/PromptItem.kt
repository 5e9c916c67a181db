/*
 * Holds one prompt entry parsed by Gson from JSON, with SerializedName mapping its snake_case keys
 * onto camelCase properties. The Parcelize plugin generates the Parcelable code, so an item can be
 * passed whole between Android components.
 */
package ai.interior.design.home.renovation.app.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from renaming or removing this class, which Gson fills by reflection.
 * The localized variants and promptV2 are declared nullable, so readers must handle their absence.
 */
@Keep
@Parcelize
data class PromptItem(
    val id: Int,
    val title: String,
    val weight: Int,
    @field:SerializedName("message_prompt") val messagePrompt: String,
    @field:SerializedName("emoji_android") val emoji: String,
    val description: String,
    val type: String,
    val rule: Int,
    @field:SerializedName("prompt_v2") val promptV2: List<String>?,
    val link: String,
    val url: String,
    @field:SerializedName("name_lans") val nameLans: String?,
    @field:SerializedName("message_prompt_lans") val messagePromptLans: String?,
    @field:SerializedName("description_lans") val descriptionLans: String?,
    @field:SerializedName("parent_name_lans") val parentNameLans: String?,
    @field:SerializedName("content_title1_lans") val contentTitle1Lans: String?,
    @field:SerializedName("content_title2_lans") val contentTitle2Lans: String?,
    @field:SerializedName("prompt_v2_lans") val promptV2Lans: List<String>?,
    @field:SerializedName("preset_questions") val presetQuestions: List<String>,
    @field:SerializedName("preset_questions_lans") val presetQuestionsLans: List<String>?,
) : Parcelable
