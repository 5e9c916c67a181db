package app.assistant

import android.os.Parcelable
import json.JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a default, so absent JSON keys leave null.
 */
@Parcelize
data class FlowUpResponse(
    @JsonKey("msg_id") val msgId: String? = null,
    @JsonKey("conversation_id") var conversationId: String? = null,
    val answer: List<String>? = null,
    val time: Int? = null
) : Parcelable
