/*
 * Represents one row of message_history as a Room entity, made Parcelable by a hand-written
 * Parceler and turned into JSON with Gson. The companion formats lastUpdated for display with one
 * shared English pattern, and can rebuild a timestamp from a title in that pattern. It also keeps
 * a single draft entity and a single list of picture paths in the default MMKV store as JSON
 * strings. An empty string there means nothing is saved.
 */
package ai.interior.design.home.renovation.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * lastUpdated defaults to the creation time in milliseconds.
 */
@Parcelize
@Entity(tableName = "message_history")
data class ChatMessageEntity(
    @ColumnInfo(name = "message_title")
    var messageTitle: String,
    @ColumnInfo(name = "message_content")
    var messageContent: String,
    @ColumnInfo(name = "last_updated")
    val lastUpdated: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * 0 means the message is not stored yet; the DAO's insert maps 0 to NULL so the database
     * assigns an id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "message_id")
    var messageId: Long = 0

    /**
     * Not stored by Room. While it holds 0 it reads as messageId: with messageId 12 it reads 12,
     * and after it is set to 5 it reads 5.
     */
    @Ignore
    var originId: Long = 0
        get() {
            return if (field == 0L) messageId else field
        }

    /**
     * Has no backing field, so it is neither stored nor serialized.
     */
    val date: String
        get() = toDateString(lastUpdated)

    /**
     * Gson also writes originId's stored value, which Room ignores.
     */
    fun toJsonString(): String = Gson().toJson(this)

    companion object : Parceler<ChatMessageEntity> {
        private const val KEY_TEMP_MESSAGE_ENTITY = "key_temp_message_entity"
        private const val KEY_TEMP_PIC_LIST = "key_temp_pic_list"

        // The write order must match the read order in create: title, content, lastUpdated, then
        // messageId.
        override fun ChatMessageEntity.write(parcel: Parcel, flags: Int) {
            parcel.writeString(messageTitle)
            parcel.writeString(messageContent)
            parcel.writeLong(lastUpdated)
            parcel.writeLong(messageId)
        }

        // A null string read back becomes "".
        override fun create(parcel: Parcel): ChatMessageEntity =
            ChatMessageEntity(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readLong())
                .apply { messageId = parcel.readLong() }


        // Locale.ENGLISH keeps month digits and the AM/PM marker the same on any device locale.
        val titleFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH)


        // Derives lastUpdated from the title, so a title outside the titleFormat pattern yields 0.
        fun create(title: String, json: String): ChatMessageEntity {
            val lastUpdate = toTimeMillis(title)
            return ChatMessageEntity(title, json, lastUpdate)
        }


        private fun toDateString(timeMillis: Long) = Calendar.getInstance().run {
            this.timeInMillis = timeMillis
            titleFormat.format(time)
        }


        // Returns 0 on any parse failure. Seconds are lost because the pattern stops at minutes.
        private fun toTimeMillis(str: String): Long {
            return runCatching {
                checkNotNull(titleFormat.parse(str)).time
            }.getOrDefault(0)
        }


        // A null argument leaves any earlier draft in place.
        fun saveTempData(messageEntity: ChatMessageEntity?) {
            if (messageEntity == null) return
            MMKV.defaultMMKV().encode(KEY_TEMP_MESSAGE_ENTITY, messageEntity.toJsonString())
        }

        // getData is called on an IO thread, not the caller's thread. A null result skips the
        // write.
        fun saveTempDataAsync(getData: () -> ChatMessageEntity?) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val messageEntity = getData() ?: return@launch
                    MMKV.defaultMMKV().encode(KEY_TEMP_MESSAGE_ENTITY, messageEntity.toJsonString())
                } catch (e: Exception) {
                    // Failures of the background save are ignored.
                }
            }
        }

        // Returns null both when the key was never written and after removeTempData.
        fun getTempData(): ChatMessageEntity? {
            return MMKV.defaultMMKV().decodeString(KEY_TEMP_MESSAGE_ENTITY)?.let {
                if (it.isEmpty()) null
                else Gson().fromJson(it, ChatMessageEntity::class.java)
            }
        }

        fun isHaveTempData() = MMKV.defaultMMKV().decodeString(KEY_TEMP_MESSAGE_ENTITY)?.isNotEmpty() ?: false

        // Writes "" rather than deleting the key; the readers treat "" as no draft.
        fun removeTempData() {
            MMKV.defaultMMKV().encode(KEY_TEMP_MESSAGE_ENTITY, "")
        }





        // An empty list is stored as "[]", which isHaveTempPic counts as saved data.
        fun saveTempPic(pathList: List<String>) {
            MMKV.defaultMMKV().encode(KEY_TEMP_PIC_LIST, Gson().toJson(pathList))
        }

        fun saveTempPicAsync(getData: () -> List<String>) {
            // Intentionally a no-op.
        }

        // A missing or emptied key yields an empty list.
        fun getTempPic(): List<String> {
            return MMKV.defaultMMKV().decodeString(KEY_TEMP_PIC_LIST)?.let {
                if (it.isEmpty()) listOf()
                else Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            } ?: listOf()
        }

        fun isHaveTempPic() = MMKV.defaultMMKV().decodeString(KEY_TEMP_PIC_LIST)?.isNotEmpty() ?: false

        fun removeTempPic() {
            MMKV.defaultMMKV().encode(KEY_TEMP_PIC_LIST, "")

        }

    }
}
