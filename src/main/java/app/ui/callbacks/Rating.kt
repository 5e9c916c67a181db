package app.ui.callbacks

/**
 * The number of stars tapped in the rate-us dialog.
 */
enum class Rating {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
}
