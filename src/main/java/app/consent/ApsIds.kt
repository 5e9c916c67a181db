/*
 * Groups appId with optional bannerId, mRecId, interId, rewardedId and an interType.
 */
package app.consent

data class ApsIds(
    val appId: String,
    val bannerId: String?,
    val mRecId: String?,
    val interId: String?,
    val interType: Int,
    val rewardedId: String?
)
