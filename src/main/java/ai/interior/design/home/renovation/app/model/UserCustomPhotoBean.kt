package ai.interior.design.home.renovation.app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.interop.DesignerChatSender

// ========== User Custom Photo Entity ==========

@Entity(tableName = AppBeanKeys.USER_CUSTOM_PHOTO_BEAN)
data class UserCustomPhotoBean(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var uid: String = DesignerChatSender.uid(),
    var demoType: Int = 0,
    var photosPath: String = "",
    var proportion: String = ""
)
