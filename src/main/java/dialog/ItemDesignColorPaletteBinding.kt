package dialog

/**
 * What the photo picker sheet's tile adapter calls back: a handler per tile kind (gallery, camera,
 * saved user photo, demo photo), and the sheet it closes after a pick.
 */
class ItemDesignColorPaletteBinding(
    @JvmField val onGalleryClick: Any?,
    @JvmField val onCameraClick: Any?,
    @JvmField val onUserPhotoClick: Any?,
    @JvmField val onDemoClick: Any?,
    @JvmField val dialog: Any?,
)
