/*
 * Holds the inputs of one assistant chat request and turns them into form parameters and a
 * multipart body. toMultipartBody first builds the parameter map with toRequestParams. The map's
 * own toMultipartBody extension then starts a builder from that map and adds each non-blank file
 * path as a "files" part.
 */
package ai.interior.design.home.renovation.app.model

import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

data class AssistantTaskParams(
    override val sessionId: String,
    override val questionId: String,
    val sourceRequestId: String? = null,
    override val newRequestId: String,
    val question: String,
    val imagePath: String? = null,
    val imageUrl: String? = null,
    val filePaths: List<String> = emptyList(),
    val materialId: Long? = null,
    val regenerate: Int = 0
) : ChatTaskParams {

    fun toMultipartBody(
        firebaseId: String,
        purchaseParams: PurchaseParams,
        fileMediaType: MediaType = MultipartBody.FORM
    ): MultipartBody {
        val requestParams = toRequestParams(firebaseId, purchaseParams)
        return requestParams.toMultipartBody(fileMediaType)
    }

    fun toRequestParams(
        firebaseId: String,
        purchaseParams: PurchaseParams
    ): Map<String, Any?> {
        // An empty sourceRequestId is sent as a null request_id, the same as a missing one. The
        // purchase pairs are spread in between firebaseId and conversation_id.
        return bodyMapOf(
            "firebaseId" to firebaseId,
            *toRequestPairs(purchaseParams),
            "conversation_id" to sessionId,
            "msg" to question,
            "request_id" to sourceRequestId?.takeIf { it.isNotEmpty() },
            "new_request" to newRequestId,
            "materialId" to materialId,
            "regenerate" to regenerate
        )
    }

    /**
     * This is a member extension, so it can only be called within an AssistantTaskParams scope.
     * The file parts come from this instance's filePaths, not from the map.
     */
    fun Map<String, Any?>.toMultipartBody(
        fileMediaType: MediaType = MultipartBody.FORM
    ): MultipartBody {
        val builder = toMultipartBodyBuilder(fileMediaType)

        // Every file part uses the same fileMediaType. Blank entries are dropped, so ["a.jpg", "
        // "] yields one part named a.jpg.
        filePaths.mapNotNull { it.toRequestFile() }
            .forEach { file ->
                builder.addFormDataPart(
                    "files",
                    file.name,
                    file.asRequestBody(fileMediaType)
                )
            }

        return builder.build()
    }

    // Blank paths are skipped instead of being sent as files.
    private fun String?.toRequestFile(): File? {
        return this?.takeIf { it.isNotBlank() }?.let { File(it) }
    }
}
