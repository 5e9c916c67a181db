package app.auth

import app.resources2.DrawableIds

/**
 * The sign-in methods offered on the login methods screen; iconRes marks the account's source in
 * the settings.
 */
enum class LoginMethod(val kind: String, val iconRes: Int) {
    GOOGLE("google", DrawableIds.ic_user_google),
    APPLE("apple", DrawableIds.ic_user_apple),
    EMAIL("email", DrawableIds.ic_user_email),
}
