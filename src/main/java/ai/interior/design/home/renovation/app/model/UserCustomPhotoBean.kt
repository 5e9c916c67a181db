package ai.interior.design.home.renovation.app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import util.newUid

// ========== User Custom Photo Entity ==========

@Entity(tableName = AppBeanKeys.USER_CUSTOM_PHOTO_BEAN)
data class UserCustomPhotoBean(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var uid: String = newUid(),
    var demoType: Int = 0,
    var photosPath: String = "",
    var proportion: String = ""
)
