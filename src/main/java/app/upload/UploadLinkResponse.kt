/*
 * Gson maps the snake_case keys onto these fields, and @Parcelize generates the Parcelable code so
 * instances can be put into Intents or Bundles.
 */
package app.upload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @msgId：消息id
 * @conversationId：会话id
 * @linkUrl：链接地址
*  @linkTitle：链接标题
 */
@Parcelize
data class UploadLinkResponse(
    @SerializedName("msg_id")
    private val msgId: String? = null,
    @SerializedName("conversation_id")
    var conversationId: String? = null,
    @SerializedName("link_url")
    var linkUrl: String? = null,
    @SerializedName("link_title")
    var linkTitle: String? = null,
    val time :Int?
) : Parcelable {
    /**
     * Passes null for all five fields, including time, which has no default.
     */
    constructor() : this(null, null, null, null, null)
}
