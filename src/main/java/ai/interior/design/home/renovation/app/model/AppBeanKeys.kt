package ai.interior.design.home.renovation.app.model

/**
 * Table names used in DAO queries.
 */
object AppBeanKeys {
    const val USER_CUSTOM_PHOTO_BEAN = "user_custom_photos"
}
