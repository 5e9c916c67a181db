package ai.interior.design.home.renovation.app.model

import ai.interior.design.home.renovation.app.constants.CreateType
import java.io.File

/*
 * The members of CreatingParams that nothing in the program calls: its history record and its
 * request body with files (GenerateActivity builds both itself). They stand here verbatim, inside
 * the class they came from; no list names this file, and they would need HistoryItem's
 * sourceType/resultType and PurchaseParams.toRequestPairs, which the tree lacks.
 */
private class CreatingParamsUnbuilt(val filePath: String, val maskFilePath: String?, val prompts: String?,
    val styleId: String?, val referId: Int, val roomId: String?, val type: Int?, val mode: Int?,
    val color: String?, val hueId: String?, val imgObjPath: String?) {

    fun toHistoryItem(
        resultFilePath: String?,
        requestId: String?,
        styleName: String?,
        roomName: String?,
        hueName: String?,
        status: Int,
        sourceType: Int = 4,
        resultType: Int = 1
    ): HistoryItem {
        // A missing type is stored as 0 in history and also used to look up the function name.
        val createType = type ?: 0
        return HistoryItem(
            originalFilePath = filePath,
            maskFilePath = maskFilePath,
            resultFilePath = resultFilePath,
            funcType = createType,
            funcName = CreateType.getFuncName(createType),
            requestId = requestId,
            requestCode = null,
            styleId = styleId,
            style = styleName,
            roomId = roomId,
            roomName = roomName,
            advanceMode = mode,
            color = color,
            prompts = prompts,
            hueId = hueId,
            hue = hueName,
            status = status,
            imgObjPath = imgObjPath,
            referId = referId,
            sourceType = sourceType,
            resultType = resultType
        )
    }

    fun toRequestParams(
        firebaseId: String,
        purchaseParams: PurchaseParams,
        requestId: String
    ): Map<String, Any?> {
        // File entries are joined after bodyMapOf, so the img, mask and img_object keys are always
        // present, even when their File is null.
        return bodyMapOf(
            "firebaseId" to firebaseId,
            *purchaseParams.toRequestPairs(),
            *toCreateRequestFields(requestId).toList().toTypedArray()
        ) + toFilePairs()
    }

    private fun toFilePairs(): Map<String, File?> {
        return mapOf(
            "img" to toRequestFile(filePath),
            "mask" to toRequestFile(maskFilePath),
            "img_object" to toRequestFile(imgObjPath)
        )
    }

    private fun toRequestFile(path: String?): File? {
        // Null or blank paths yield null instead of a File.
        val targetPath = path?.takeIf { it.isNotBlank() } ?: return null
        return File(targetPath)
    }
}
