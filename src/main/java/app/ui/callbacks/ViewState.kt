package app.ui.callbacks

/**
 * Error states of the e-mail sign-in screen; CUSTOM shows the view model's message.
 */
enum class ViewState {
    CUSTOM,
    LOGIN_FAILED,
}
