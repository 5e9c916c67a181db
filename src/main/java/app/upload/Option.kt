/*
 * Pairs a title with an array of answers, both keyed for Gson.
 */
package app.upload

import com.google.gson.annotations.SerializedName

data class Option(
    @SerializedName("title") private val title: String = "1",
    @SerializedName("answer") private val answer: Array<String>
)
