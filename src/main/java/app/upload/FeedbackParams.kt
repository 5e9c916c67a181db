/*
 * Feedback submission body for Gson, where each property is written under the JSON key in its
 * SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 */
package app.upload

import com.google.gson.annotations.SerializedName

/**
 * The last four properties are nullable, and a default Gson instance leaves null values out of the
 * JSON.
 */
data class FeedbackParams(
    @field:SerializedName("package") val packageName: String,
    @field:SerializedName("uid") val uid: String,
    @field:SerializedName("appversion") val appversion: String,
    @field:SerializedName("device") val device: String,
    @field:SerializedName("sysversion") val sysversion: Int,
    @field:SerializedName("language") val language: String,
    @field:SerializedName("subscribe") val subscribe: Int,
    @field:SerializedName("content") val content: Array<FeedbackContentBean>,
    @field:SerializedName("country") val country: String,
    @field:SerializedName("time") val time: Long,
    @field:SerializedName("signature") val signature: String,
    @field:SerializedName("value") val value: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("option") val option: Array<Option>?,
)
