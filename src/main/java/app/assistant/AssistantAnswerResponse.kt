/*
 * Holds one assistant reply, mapped by Gson from snake_case JSON keys, and lets it travel between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order and puts
 * a presence flag before each nullable number or list. The CREATOR field provides the reading
 * side, which must consume the values in exactly this order.
 */
package app.assistant

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lc.ParcelCreator

data class AssistantAnswerResponse(
    @SerializedName("msg_id")
    val msgId: String? = null,

    @SerializedName("conversation_id")
    var conversationId: String? = null,
    @JvmField
    var answer: String? = null,
    @JvmField
    val time: Int? = null,
    @SerializedName("created_time")
    val createTime: Long? = null,
    @JvmField
    val imagePath: String = "",
    @SerializedName("prompt_tokens")
    val promptTokens: String? = null,
    @SerializedName("completion_tokens")
    var completionTokens: Int = 0,
    @SerializedName("pic_desc")
    var picDesc: String? = null,
    @SerializedName("reasoning_content")
    var reasoningContent: String? = null,
    @SerializedName("web_organic")
    var webOrganic: List<WebOrganic>? = null,
    @SerializedName("audio_url")
    var audioUrl: String? = null,
    @SerializedName("upload_image")
    val uploadImage: String? = null,
    @SerializedName("result_image")
    val resultImage: String? = null,
    @SerializedName("style_id")
    val styleId: Int? = null,
    @SerializedName("sensitive_keywords")
    var sensitiveKeywords: List<String>? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(msgId)
        dest.writeString(conversationId)
        dest.writeString(answer)
        // Each nullable primitive gets a 0/1 flag first: time = 42 writes 1 then 42, while null
        // writes only 0.
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(time)
        }
        if (createTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createTime)
        }
        dest.writeString(imagePath)
        dest.writeString(promptTokens)
        dest.writeInt(completionTokens)
        dest.writeString(picDesc)
        dest.writeString(reasoningContent)
        // An empty list writes 1 and a size of 0 with no elements, so it stays distinct from null.
        if (webOrganic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(webOrganic!!.size)
            webOrganic!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(audioUrl)
        dest.writeString(uploadImage)
        dest.writeString(resultImage)
        if (styleId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(styleId)
        }
        // writeStringList records null itself, so no presence flag precedes this list.
        dest.writeStringList(sensitiveKeywords)
    }

    /**
     * Zero means the written contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AssistantAnswerResponse> =
            ParcelCreator(2) as Parcelable.Creator<AssistantAnswerResponse>
    }
}
