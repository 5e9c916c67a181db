/*
 * Holds a like or dislike state, with both flags false meaning no rating.
 */
package ai.interior.design.home.renovation.app.model

class RatedViewStatus(
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false
)
