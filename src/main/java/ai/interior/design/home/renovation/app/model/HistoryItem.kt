package ai.interior.design.home.renovation.app.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One generation in the history (table_history). status is the generation state the history list
 * shows (1 done, 2 failed, 3 and 4 in progress, 6 rejected); notify is 1 while a finished result
 * still has to be announced.
 */
@Entity(tableName = "table_history")
data class HistoryItem(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var originalFilePath: String = "",
    var resultFilePath: String = "",
    var maskFilePath: String? = null,
    var previewMaskFilePath: String? = null,
    var compareImgPath: String? = null,
    var funcType: Int? = null,
    var funcName: String? = null,
    var requestId: String? = null,
    var url: String? = null,
    var styleId: String? = null,
    var styleName: String? = null,
    var roomId: String? = null,
    var roomName: String? = null,
    var advanceMode: Int? = -1,
    var colorValue: String? = null,
    var prompts: String? = null,
    var hueId: String? = null,
    var hueName: String? = null,
    var originalFuncType: Int? = null,
    var imgObjPath: String? = null,
    var referId: Int = 0,
    var status: Int = 1,
    var notify: Int = 0
) {
    /** Whether the history page's select mode has this item ticked; not stored. */
    @Ignore
    var isSelected: Boolean = false

    /** The generation is still running (3, or 4 while its status is being queried again). */
    fun isLoading(): Boolean = status == 3 || status == 4

    fun isSuccess(): Boolean = status == 1
}
