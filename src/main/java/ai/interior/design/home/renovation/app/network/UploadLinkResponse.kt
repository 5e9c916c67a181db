package ai.interior.design.home.renovation.app.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A web link handed to the assistant chat ("upload_link_response"): its title, address and the
 * conversation it belongs to.
 */
@Parcelize
data class UploadLinkResponse(
    val linkTitle: String? = null,
    val linkUrl: String? = null,
    val conversationId: String? = null
) : Parcelable
