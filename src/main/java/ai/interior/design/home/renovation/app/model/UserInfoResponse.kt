/*
 * Holds a user-info reply; Gson fills isVip from JSON "subscription".
 */
package ai.interior.design.home.renovation.app.model

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("subscription") val isVip: Boolean,
    val status: Int,
)
