package ai.interior.design.home.renovation.app.model

import com.google.gson.JsonElement

/**
 * The objects the furniture detection found in a photo.
 */
data class DetectObjectsCreatingBean(val result: List<DetectObjectsResultBean>?)

/**
 * objectRect is the object's box as [x, y, width, height].
 */
data class DetectObjectsResultBean(val objectRect: JsonElement)
