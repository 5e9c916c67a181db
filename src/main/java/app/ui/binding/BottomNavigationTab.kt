package app.ui.binding

/**
 * The main screen's bottom tabs, in their order on screen.
 */
enum class BottomNavigationTab {
    TAB_HOME,
    TAB_EXPLORE,
    TAB_MINE,
    TAB_ASSISTANTS,
}
