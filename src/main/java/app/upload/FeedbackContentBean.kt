package app.upload

import app.json.JsonKey

/**
 * A title and its answer strings, both defaulting to empty rather than null.
 */
data class FeedbackContentBean(
    @field:JsonKey("title") var title: String = "",
    @field:JsonKey("answer") val answer: Array<String> = arrayOf()
)
