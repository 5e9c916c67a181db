/*
 * Derives changed copies of a history entry: one marked as failed on the client, and one a fresh
 * draft for retrying under a new request id.
 */
@file:JvmName("HistoryItemKt")

package ai.interior.design.home.renovation.app.model

/**
 * Only sourceType and resultType change; every other field keeps its value.
 */
fun HistoryItem.toClientFailed(): HistoryItem {
    return copy(
        sourceType = -2,
        resultType = 0
    )
}

/**
 * Clears originalExtractPath, originalFileSize and requestCode, sets sourceType 4 and resultType
 * 1, and carries the other named fields over unchanged.
 */
fun HistoryItem.toRetryDraft(requestId: String): HistoryItem {
    // New entry (id 0) under the given request id; the trailing fields are passed by position
    return copy(
        id = 0,
        originalFilePath = originalFilePath,
        originalExtractPath = "",
        maskFilePath = maskFilePath,
        resultFilePath = resultFilePath,
        originalFileSize = "",
        funcType = funcType,
        funcName = funcName,
        requestId = requestId,
        requestCode = null,
        styleId = styleId,
        style = style,
        roomId = roomId,
        roomName = roomName,
        advanceMode = advanceMode,
        color = color,
        prompts = prompts,
        hueId = hueId,
        hue = hue,
        status = status,
        imgObjPath = imgObjPath,
        referId = referId,
        sourceType = 4,
        resultType = 1,
        "",
        null,
        "",
        0,
        -1,
        0,
        "",
        false
    )
}
