/*
 * Holds an assistant summary's uid, conversation id and title, read from the API fields "uid",
 * "conversation_id" and "title", each null when absent.
 */
package ai.interior.design.home.renovation.app.feature.chat.assistantV1.data

import androidx.annotation.Keep
import serialization.ApiField

@Keep
data class AssistantSummaryResponse(
    @ApiField("uid")
    val uid: String? = null,
    @ApiField("conversation_id")
    val conversationId: String? = null,
    @ApiField("title")
    val title: String? = null,
)
