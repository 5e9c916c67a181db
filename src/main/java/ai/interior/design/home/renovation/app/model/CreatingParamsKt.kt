/*
 * Rebuilds request parameters from a stored history entry so that a past creation can be run
 * again, with funcType mapped to type and advanceMode to mode.
 */
@file:JvmName("CreatingParamsKt")

package ai.interior.design.home.renovation.app.model

fun HistoryItem.toCreatingParams(): CreatingParams {
    return CreatingParams(
        filePath = originalFilePath,
        maskFilePath = maskFilePath,
        prompts = prompts,
        styleId = styleId,
        referId = referId,
        roomId = roomId,
        type = funcType,
        mode = advanceMode,
        color = colorValue,
        hueId = hueId,
        imgObjPath = imgObjPath
    )
}
