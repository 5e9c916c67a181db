package callbacks

/** The style transfer screen's pages: the reference photo, the room photo, the room type. */
enum class StyleTransferStep {
    STEP1,
    STEP2,
    STEP3
}
