package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the chat history page (Compose).
 */
object AppColors {
    val itemBorder = Color(0x33FFFFFF)
    val checkBorder = Color(0xFF8A8A8A)
}
