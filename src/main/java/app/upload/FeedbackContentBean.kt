/*
 * Gson-mapped feedback item pairing a title with its answer strings.
 */
package app.upload

import com.google.gson.annotations.SerializedName

data class FeedbackContentBean(
    @field:SerializedName("title") var title: String = "",
    @field:SerializedName("answer") val answer: Array<String> = arrayOf()
)
