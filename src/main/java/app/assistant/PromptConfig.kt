/*
 * Prompt description that Gson can fill from JSON keys and that travels between Android components
 * as a Parcelable. Identity rests on one number: the remote ID when present, otherwise the local
 * prompt ID, with textRes standing in when that number is -1. Parcelling writes every field in a
 * fixed order, so a reader must take them back in the same order and with the same presence flags.
 */
package app.assistant

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lc.ParcelCreator

open class PromptConfig(
    @field:SerializedName("img_res") private val imageRes: Int,
    @field:SerializedName("text_res") private val textRes: Int,
    @field:SerializedName("title_res") private val titleRes: Int,
    @field:SerializedName("role_code") private val roleCode: Int,
    @field:SerializedName("sys_prompt_res") private val systemPromptRes: Int?,
    @field:SerializedName("msg_prompt_res") private var messagePromptRes: Int?,
    @field:SerializedName("guide_res") private val guideRes: Int,
    @field:SerializedName("is_special_prompt") private val isSpecialPrompt: Boolean,
    @field:SerializedName("prompt_id") private val promptId: Long,
    @field:SerializedName("prompt_replace_type") private val promptReplaceType: Int?,
    @field:SerializedName("content_title1_res") private val contentTitle1Res: Int?,
    @field:SerializedName("content_title2_res") private val contentTitle2Res: Int?,
    @field:SerializedName("content_desc_res") private val contentDescRes: Int?,
    @field:SerializedName("remote_id") private val remoteId: Long?,
    @field:SerializedName("remote_message_prompt") private var remoteMessagePrompt: String?,
    @field:SerializedName("remote_url") private var remoteUrl: String?,
    @field:SerializedName("remote_guide") private var remoteGuide: String?,
    @field:SerializedName("remote_title") private var remoteTitle: String?,
    @field:SerializedName("remote_content_title1") private var remoteContentTitle1: String?,
    @field:SerializedName("remote_content_title2") private var remoteContentTitle2: String?,
    @field:SerializedName("remote_content_desc") private var remoteContentDesc: String?,
) : Parcelable {
    // The getters expose only the resource IDs and the role code.
    fun getContentDescRes(): Int? = contentDescRes
    fun getContentTitle1Res(): Int? = contentTitle1Res
    fun getContentTitle2Res(): Int? = contentTitle2Res
    fun getGuideRes(): Int = guideRes
    fun getImageRes(): Int = imageRes
    fun getMessagePromptRes(): Int? = messagePromptRes
    fun getRoleCode(): Int = roleCode
    fun getSystemPromptRes(): Int? = systemPromptRes
    fun getTextRes(): Int = textRes
    fun getTitleRes(): Int = titleRes
    // Two configs are equal whenever their hash codes match, so promptId 7 on both makes them
    // equal even if their titles or URLs differ; different IDs can also match after the Int
    // truncation in hashCode.
    final override fun equals(other: Any?): Boolean {
        if (other !is PromptConfig) return false
        return hashCode() == other.hashCode()
    }

    final override fun hashCode(): Int {
        // The Long is truncated to Int: 4294967303 becomes 7, the same as ID 7.
        val i = (remoteId ?: promptId).toInt()
        // With remoteId null and promptId -1 the hash is textRes, so such configs are told apart
        // only by their text resource.
        return if (i == -1) textRes else i
    }

    final override fun describeContents(): Int = 0

    // Each nullable number goes out as a 0/1 presence int, followed by the value only when
    // present; for example contentTitle1Res = 12 writes 1 then 12, and null writes just 0.
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.imageRes)
        dest.writeInt(this.textRes)
        dest.writeInt(this.titleRes)
        dest.writeInt(this.roleCode)
        if (this.systemPromptRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.systemPromptRes)
        }
        val messagePromptRes = this.messagePromptRes
        if (messagePromptRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messagePromptRes)
        }
        dest.writeInt(this.guideRes)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (this.isSpecialPrompt) 1 else 0)
        dest.writeLong(this.promptId)
        if (this.promptReplaceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.promptReplaceType)
        }
        if (this.contentTitle1Res == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.contentTitle1Res)
        }
        if (this.contentTitle2Res == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.contentTitle2Res)
        }
        if (this.contentDescRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.contentDescRes)
        }
        if (this.remoteId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // remoteId is written as a Long after its flag, unlike the Int-valued optional fields.
            dest.writeLong(this.remoteId)
        }
        // writeString accepts null, so the strings need no presence flag.
        dest.writeString(this.remoteMessagePrompt)
        dest.writeString(this.remoteUrl)
        dest.writeString(this.remoteGuide)
        dest.writeString(this.remoteTitle)
        dest.writeString(this.remoteContentTitle1)
        dest.writeString(this.remoteContentTitle2)
        dest.writeString(this.remoteContentDesc)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<PromptConfig> = ParcelCreator(3) as Parcelable.Creator<PromptConfig>
    }

}
