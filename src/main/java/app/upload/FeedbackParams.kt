package app.upload

import app.json.JsonKey

/**
 * JsonKey sets the wire names; packageName is sent as "package". Being Arrays, content and option
 * compare by reference in the generated equals.
 */
data class FeedbackParams(
    @field:JsonKey("package") val packageName: String,
    @field:JsonKey("uid") val uid: String,
    @field:JsonKey("appversion") val appversion: String,
    @field:JsonKey("device") val device: String,
    @field:JsonKey("sysversion") val sysversion: Int,
    @field:JsonKey("language") val language: String,
    @field:JsonKey("subscribe") val subscribe: Int,
    @field:JsonKey("content") val content: Array<FeedbackContentBean>,
    @field:JsonKey("country") val country: String,
    @field:JsonKey("time") val time: Long,
    @field:JsonKey("signature") val signature: String,
    @field:JsonKey("value") val value: String?,
    @field:JsonKey("email") val email: String?,
    @field:JsonKey("url") val url: String?,
    @field:JsonKey("option") val option: Array<QuizOption>?,
)
