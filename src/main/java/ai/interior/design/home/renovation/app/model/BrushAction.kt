/*
 * Pairs an android.graphics.Path with its Float size as one Action value.
 */
package ai.interior.design.home.renovation.app.model

import android.graphics.Path

data class BrushAction(
    val path: Path,
    val size: Float
) : Action
