/*
 * Pairs a float detection box with an integer original box and a dot centre.
 */
package app.ui.binding

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

data class TransformedDetectionResult(
    val actualBoxRectF: RectF,
    val originalBoxRectF: Rect,
    val dotCenter: PointF
)
