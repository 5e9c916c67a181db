package app.auth

/**
 * The sign-in methods offered on the login methods screen.
 */
enum class LoginMethod(val kind: String) {
    GOOGLE("google"),
    APPLE("apple"),
    EMAIL("email"),
}
