package app.ui.callbacks

import ai.interior.design.home.renovation.app.clipboard.toClipEntry
import ai.interior.design.home.renovation.app.feedback.FeedbackViewModel
import ai.interior.design.home.renovation.app.selection.HandleState
import ai.interior.design.home.renovation.app.text.selectedText
import ai.interior.design.home.renovation.app.text.selectionRange

// Stood in SettingDeleteAccountCoroutine.kt beside deleteAccount: Compose's text-selection copy
// (TextFieldSelectionManager's), which nothing in the program calls and whose classes the tree
// lacks; it stays out of the build (README, "Files that stay out of the build").

/**
 * 把选中的文本复制到剪贴板，需要时取消选中
 */
suspend fun FeedbackViewModel.runFeedbackAction(cancelSelection: Boolean) {
    // Does nothing for a collapsed selection. With cancelSelection, the caret moves to the
    // selection's end, keeping the text but collapsing the selection and hiding the handles.
    val m = currentValue().selection.takeIf { !it.collapsed }
        ?.let {
            selectedText(currentValue()).also {
                if (cancelSelection) {
                    currentValue().selection.max.let { end ->
                        selectionRange(end, end).let { range ->
                            onValueChange(createValue(currentValue().text, range))
                            updateHandleState(HandleState.None)
                        }
                    }
                }
            }
        }

    // When clipboard is null, the copy is skipped.
    m?.let { text ->
        clipboard?.setClipEntry(toClipEntry(text))
    }
}
