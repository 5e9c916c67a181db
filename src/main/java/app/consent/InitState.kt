package app.consent

/** Start state of the ad SDK and of each mediation network. */
enum class InitState { NOT_INITIALIZED, INITIALIZING, INITIALIZED }
