/*
 * Carries an agent points record that Gson deserializes, mapping the JSON keys uid, remain,
 * activePoint and is_sub onto properties.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class AgentPointsInfoBean(
    @SerializedName("uid")
    private val uid: String? = null,
    @SerializedName("remain")
    val remain: Int = 0,
    @SerializedName("activePoint")
    val activePoint: Int = 0,
    @SerializedName("is_sub")
    val isSub: Int = 0,
)
