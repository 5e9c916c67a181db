package app.ui.callbacks

/**
 * Which welcome guide a GuideConfig page belongs to: the normal one or the Christmas deep-link one.
 */
enum class GuideType {
    NORMAL_GUIDE,
    DDL_CHRISTMAS,
}
