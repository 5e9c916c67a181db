/*
 * Carries the inputs for one generation task and turns them into a request body. toRequestParams
 * starts with the firebaseId, then appends the purchase pairs and this task's own pairs. It drops
 * every pair whose value is null and then adds the three file entries from toFilePairs.
 */
package ai.interior.design.home.renovation.app.model

import ai.interior.design.home.renovation.app.constants.CreateMode
import java.io.File

data class AgentTaskParams(

    override val questionId: String,
    val sourceRequestId: String?,
    override val newRequestId: String,
    override val sessionId: String,

    val prompts: String,
    val imagePath: String?,
    override val isReference: Boolean,
    val referImagePath: String? = null,
    val originalImagePath: String?,
    val styleId: String?,
    val roomId: String?,
    val hueId: String?,

    val type: Int,

    // Only the preservation and renovation modes are sent to the server
    val mode: Int,

    val color: String?,
    val materialId: Long? = null,
    val regenerate: Int = 0,

    override val consumeChatTaskImage: Boolean = false

) : ChatTaskParams {
    private fun toFilePairs(): Map<String, File?> {

        return mapOf(
            "origin" to originalImagePath.toRequestFile(),
            "image" to imagePath.toRequestFile(),
            "refer" to referImagePath.toRequestFile()
        )
    }

    /**
     * Null and blank paths both map to null, so a path of "  " yields no file. Any other string
     * becomes a File without a check that it exists.
     */
    private fun String?.toRequestFile(): File? {
        val file = this ?: return null

        val filePath = if (file.isBlank()) null else file
        return filePath?.let { File(it) }
    }

    private fun toRequestPairs(): Array<Pair<String, Any?>> {
        val reference = if (isReference) "1" else "0"
        // Any other mode becomes null and is therefore dropped from the body in toRequestParams.
        val mode = if ((mode == CreateMode.PRESERVATION.value) || (mode == CreateMode.RENOVATION.value)) {
            mode.toString()
        } else null

        // takeIf turns empty optional strings into null, so a styleId of "" is omitted rather than
        // sent empty.
        return arrayOf(
            "request_id" to sourceRequestId?.takeIf { it.isNotEmpty() },
            "new_request" to newRequestId,
            "conversation_id" to sessionId,
            "prompts" to prompts,
            "reference" to reference,
            "styleId" to styleId?.takeIf { it.isNotEmpty() },
            "roomId" to roomId?.takeIf { it.isNotEmpty() },
            "hueId" to hueId?.takeIf { it.isNotEmpty() },
            "type" to type.toString(),
            "mode" to mode,
            "color" to color?.takeIf { it.isNotEmpty() },

            "materialId" to materialId,
            "regenerate" to regenerate,

        )
    }

    fun toRequestParams(firebaseId: String, purchaseParams: PurchaseParams): Map<String, Any?> {
        val pairs = arrayListOf<Pair<String, Any?>>(
            "firebaseId" to firebaseId
        )
        pairs += purchaseParams.toRequestPairs()
        pairs += toRequestPairs()

        // The file pairs are added after null filtering, so a missing image still appears as a key
        // with a null File.
        return bodyMapOf(*pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toTypedArray()) + toFilePairs()
    }
}
