package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Text styles of the chat history page (Compose).
 */
object AppTextStyles {
    val actionLabel = TextStyle(fontSize = 16.sp)
    val dateLabel = TextStyle(fontSize = 12.sp)
}
