package base

/** The replace screen's pages: the photo, the brushed area, the new object (text or picture). */
enum class ReplaceStep {
    STEP1,
    STEP2,
    STEP3
}
