package ai.interior.design.home.renovation.app.model

import android.os.Parcelable
import androidx.annotation.Keep
import bl.n02z
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PromptItem(
    val id: Int,
    val title: String,
    val weight: Int,
    @field:n02z("message_prompt") val messagePrompt: String,
    @field:n02z("emoji_android") val emoji: String,
    val description: String,
    val type: String,
    val rule: Int,
    @field:n02z("prompt_v2") val promptV2: List<String>?,
    val link: String,
    val url: String,
    @field:n02z("name_lans") val nameLans: String?,
    @field:n02z("message_prompt_lans") val messagePromptLans: String?,
    @field:n02z("description_lans") val descriptionLans: String?,
    @field:n02z("parent_name_lans") val parentNameLans: String?,
    @field:n02z("content_title1_lans") val contentTitle1Lans: String?,
    @field:n02z("content_title2_lans") val contentTitle2Lans: String?,
    @field:n02z("prompt_v2_lans") val promptV2Lans: List<String>?,
    @field:n02z("preset_questions") val presetQuestions: List<String>,
    @field:n02z("preset_questions_lans") val presetQuestionsLans: List<String>?,
) : Parcelable
