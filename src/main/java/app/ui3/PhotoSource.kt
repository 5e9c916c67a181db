package app.ui3

/**
 * Where the picked photo came from: the demo set, the device gallery or camera, or the user's
 * saved custom photos.
 */
enum class PhotoSource {
    DEMO,
    USER_PHOTO,
    USER_CUSTOM_PHOTO,
}
