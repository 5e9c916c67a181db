/*
 * Gson maps the msg_id and conversation_id keys, every field is nullable and defaults to null, and
 * Parcelize generates the Parcelable code.
 */
package app.assistant

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlowUpResponse(
    @SerializedName("msg_id") val msgId: String? = null,
    @SerializedName("conversation_id") var conversationId: String? = null,
    val answer: List<String>? = null,
    val time: Int? = null
) : Parcelable
