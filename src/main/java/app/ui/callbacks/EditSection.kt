package app.ui.callbacks

/**
 * The steps of the whole-room design screen, in the order they are shown.
 */
enum class EditSection {
    PHOTO,
    ROOM,
    STYLE,
    COLOR,
}
