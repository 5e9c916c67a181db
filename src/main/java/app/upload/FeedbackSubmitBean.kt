/*
 * Holds a feedback form's inputs: functionName is required, etIssues and email stay mutable, and
 * every other field defaults to null.
 */
package app.upload

data class FeedbackSubmitBean(
    val functionName: String,
    var etIssues: String = "",
    val requestId: String? = null,
    val resultUrl: String? = null,
    val styleId: String? = null,
    val styleName: String? = null,
    val mode: String? = null,
    var email: String? = null,
    val msgId: String? = null,
    val assistantTitle: String? = null,
    val conversationId: String? = null,
    val categoryList: List<String>? = null,
    val urlList: List<String>? = null
)
