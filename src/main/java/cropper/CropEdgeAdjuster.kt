/*
 * Moves one edge of a crop rectangle during a drag, keeping it within size limits, the image
 * bounds and, when ratio is positive, an aspect ratio. The constructor copies the size limits from
 * a CropWindowHandler and records touchOffset, the gap from touch point to dragged handle; the
 * move methods damp overshoot past the view or image by shrinking that offset. Each move method
 * clamps in the same order, snapping to the image edge, min size, max size, snapping again, then
 * ratio limits, and writes only its own side of rect. The companion functions refit a whole rect
 * to a ratio around its centre.
 */
package cropper

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

class CropEdgeAdjuster(val moveType: CropHandle, cropWindowHandler: CropWindowHandler, x: Float, y: Float) {
    val max_height: Float
    val max_width: Float
    val min_height: Float
    val min_width: Float

    // Distance from the touch point to the dragged handle, reduced while an edge is dragged past its bounds.
    val touchOffset = PointF(0.0f, 0.0f)

    init {
        this.min_width = cropWindowHandler.getMinWidth()
        this.min_height = cropWindowHandler.getMinHeight()
        this.max_width = cropWindowHandler.getMaxWidth()
        this.max_height = cropWindowHandler.getMaxHeight()
        val cropRect = cropWindowHandler.getRect()
        // Corner handles keep both offsets, side handles only the one on their axis, and CENTER
        // measures from the rect's centre; e.g. TOP_LEFT with rect left 100, top 50 and a touch at
        // (110, 60) gives (-10, -10).
        val f = when (moveType) {
            CropHandle.TOP_LEFT -> cropRect.left - x to cropRect.top - y
            CropHandle.TOP_RIGHT -> cropRect.right - x to cropRect.top - y
            CropHandle.BOTTOM_LEFT -> cropRect.left - x to cropRect.bottom - y
            CropHandle.BOTTOM_RIGHT -> cropRect.right - x to cropRect.bottom - y
            CropHandle.LEFT -> cropRect.left - x to 0.0f
            CropHandle.TOP -> 0.0f to cropRect.top - y
            CropHandle.RIGHT -> cropRect.right - x to 0.0f
            CropHandle.BOTTOM -> 0.0f to cropRect.bottom - y
            CropHandle.CENTER -> cropRect.centerX() - x to cropRect.centerY() - y
        }
        this.touchOffset.x = f.first
        this.touchOffset.y = f.second
    }

    fun moveTopEdge(rect: RectF, y: Float, imageRect: RectF, minRatio: Float, ratio: Float, beforeResizeStartY: Boolean, endIsKeepAxis: Boolean) {
        var y = y
        var y2 = y
        // Movement beyond the view is damped.
        if (y < 0.0f) {
            y2 = y / 1.05f
            this.touchOffset.y -= y2 / 1.1f
        }
        // Going past imageRect.top adds half the overshoot to touchOffset.y.
        if (y2 < imageRect.top) {
            this.touchOffset.y -= (y2 - imageRect.top) / 2.0f
        }
        // Within minRatio of imageRect.top the edge snaps onto it; the check repeats after the
        // size clamps so a clamped edge can snap too.
        y2 = if (y2 - imageRect.top < minRatio) imageRect.top else y2
        if (rect.bottom - y2 < this.min_height) {
            y2 = rect.bottom - this.min_height
        }
        y = y2
        if (rect.bottom - y2 > this.max_height) {
            y = rect.bottom - this.max_height
        }
        y2 = if (y - imageRect.top < minRatio) imageRect.top else y
        // Here y holds the width the new height implies, kept within min_width and max_width; e.g.
        // ratio 2, bottom 300 and y2 250 give 100, and a min_width of 120 moves y2 to 240 if
        // imageRect.top is at most 240.
        if (ratio > 0.0f) {
            y = (rect.bottom - y2) * ratio
            if (y < this.min_width) {
                y2 = max(imageRect.top, rect.bottom - this.min_width / ratio)
                y = (rect.bottom - y2) * ratio
            }
            if (y > this.max_width) {
                y2 = max(imageRect.top, rect.bottom - this.max_width / ratio)
                y = (rect.bottom - y2) * ratio
            }
            // The flags choose how the implied width is checked: both true cap it at the whole
            // image width, beforeResizeStartY alone grows it left from rect.right up to
            // imageRect.left, and endIsKeepAxis alone grows it right from rect.left up to
            // imageRect.right. With neither, no horizontal check runs.
            y2 = if (beforeResizeStartY && endIsKeepAxis) {
                max(y2, max(imageRect.top, rect.bottom - imageRect.width() / ratio))
            } else {
                if (beforeResizeStartY && rect.right - y < imageRect.left) {
                    y2 = max(imageRect.top, rect.bottom - (rect.right - imageRect.left) / ratio)
                    y = (rect.bottom - y2) * ratio
                }
                if (!endIsKeepAxis) {
                    y2
                } else if (rect.left + y <= imageRect.right) {
                    y2
                } else {
                    max(y2, max(imageRect.top, rect.bottom - (imageRect.right - rect.left) / ratio))
                }
            }
        }
        rect.top = y2
    }

    fun moveRightEdge(rect: RectF, x: Float, imageRect: RectF, maskRightX: Int, lockbutton_width: Float, ratio: Float, beforeResizeStartY: Boolean, endIsKeepAxis: Boolean) {
        var x = x
        // maskRightX marks where damping starts on the right; lockbutton_width works as the snap
        // margin to imageRect.right.
        val intX = maskRightX.toFloat()
        var x2 = x
        // Movement beyond the view is damped.
        if (x2 > intX) {
            x2 = ((x2 - intX) / 1.05f) + intX
            this.touchOffset.x -= (x2 - intX) / 1.1f
        }
        if (x2 > imageRect.right) {
            this.touchOffset.x -= (x2 - imageRect.right) / 2.0f
        }
        x2 = if (imageRect.right - x2 < lockbutton_width) imageRect.right else x2
        if (x2 - rect.left < this.min_width) {
            x2 = rect.left + this.min_width
        }
        if (x2 - rect.left > this.max_width) {
            x2 = rect.left + this.max_width
        }
        x = if (imageRect.right - x2 < lockbutton_width) imageRect.right else x2
        // The height implied by the width is kept between min_height and max_height;
        // beforeResizeStartY measures it up from rect.bottom to imageRect.top, endIsKeepAxis down
        // from rect.top to imageRect.bottom, and both together cap it at the image height.
        if (ratio > 0.0f) {
            x2 = (x - rect.left) / ratio
            if (x2 < this.min_height) {
                x = min(imageRect.right, rect.left + this.min_height * ratio)
                x2 = (x - rect.left) / ratio
            }
            if (x2 > this.max_height) {
                x = min(imageRect.right, rect.left + this.max_height * ratio)
                x2 = (x - rect.left) / ratio
            }
            x = if (beforeResizeStartY && endIsKeepAxis) {
                min(x, min(imageRect.right, rect.left + imageRect.height() * ratio))
            } else {
                if (beforeResizeStartY && rect.bottom - x2 < imageRect.top) {
                    x = min(imageRect.right, rect.left + (rect.bottom - imageRect.top) * ratio)
                    x2 = (x - rect.left) / ratio
                }
                if (!endIsKeepAxis) {
                    x
                } else if (rect.top + x2 <= imageRect.bottom) {
                    x
                } else {
                    min(x, min(imageRect.right, rect.left + (imageRect.bottom - rect.top) * ratio))
                }
            }
        }
        rect.right = x
    }

    fun moveBottomEdge(rect: RectF, y: Float, imageRect: RectF, maskRightX: Int, lockbutton_width: Float, ratio: Float, beforeResizeStartY: Boolean, endIsKeepAxis: Boolean) {
        var y = y
        // For the bottom edge maskRightX is the y past which damping starts.
        val intY = maskRightX.toFloat()
        var y2 = y
        // Movement beyond the view is damped.
        if (y2 > intY) {
            y2 = ((y2 - intY) / 1.05f) + intY
            this.touchOffset.y -= (y2 - intY) / 1.1f
        }
        if (y2 > imageRect.bottom) {
            this.touchOffset.y -= (y2 - imageRect.bottom) / 2.0f
        }
        // Snapping runs before and after the min and max height clamps, so a clamped edge still
        // snaps onto imageRect.bottom.
        y2 = if (imageRect.bottom - y2 < lockbutton_width) imageRect.bottom else y2
        if (y2 - rect.top < this.min_height) {
            y2 = rect.top + this.min_height
        }
        if (y2 - rect.top > this.max_height) {
            y2 = rect.top + this.max_height
        }
        y2 = if (imageRect.bottom - y2 < lockbutton_width) imageRect.bottom else y2
        // Same ratio limits as moveTopEdge, measured from rect.top instead of rect.bottom.
        if (ratio > 0.0f) {
            y = (y2 - rect.top) * ratio
            if (y < this.min_width) {
                y2 = min(imageRect.bottom, rect.top + this.min_width / ratio)
                y = (y2 - rect.top) * ratio
            }
            if (y > this.max_width) {
                y2 = min(imageRect.bottom, rect.top + this.max_width / ratio)
                y = (y2 - rect.top) * ratio
            }
            y2 = if (beforeResizeStartY && endIsKeepAxis) {
                min(y2, min(imageRect.bottom, rect.top + imageRect.width() / ratio))
            } else {
                if (beforeResizeStartY && rect.right - y < imageRect.left) {
                    y2 = min(imageRect.bottom, rect.top + (rect.right - imageRect.left) / ratio)
                    y = (y2 - rect.top) * ratio
                }
                if (!endIsKeepAxis) {
                    y2
                } else if (rect.left + y <= imageRect.right) {
                    y2
                } else {
                    min(y2, min(imageRect.bottom, rect.top + (imageRect.right - rect.left) / ratio))
                }
            }
        }
        rect.bottom = y2
    }

    fun moveLeftEdge(rect: RectF, x: Float, imageRect: RectF, lockbutton_width: Float, ratio: Float, beforeResizeStartY: Boolean, endIsKeepAxis: Boolean) {
        var x = x
        var x2 = x
        // f is computed up front but used as the damped x only when x is negative; from the ratio
        // step on it holds the implied height.
        var f = x2 / 1.05f
        // Movement beyond the view is damped.
        if (x2 < 0.0f) {
            x2 = f
            this.touchOffset.x -= x2 / 1.1f
        }
        if (x2 < imageRect.left) {
            this.touchOffset.x -= (x2 - imageRect.left) / 2.0f
        }
        x2 = if (x2 - imageRect.left < lockbutton_width) imageRect.left else x2
        if (rect.right - x2 < this.min_width) {
            x2 = rect.right - this.min_width
        }
        x = x2
        if (rect.right - x2 > this.max_width) {
            x = rect.right - this.max_width
        }
        x2 = if (x - imageRect.left < lockbutton_width) imageRect.left else x
        if (ratio > 0.0f) {
            f = (rect.right - x2) / ratio
            if (f < this.min_height) {
                x2 = max(imageRect.left, rect.right - this.min_height * ratio)
                f = (rect.right - x2) / ratio
            }
            if (f > this.max_height) {
                x2 = max(imageRect.left, rect.right - this.max_height * ratio)
                f = (rect.right - x2) / ratio
            }
            // Mirrors moveRightEdge, with the width taken from rect.right toward the left and x2
            // kept at or right of imageRect.left.
            x2 = if (beforeResizeStartY && endIsKeepAxis) {
                max(x2, max(imageRect.left, rect.right - imageRect.height() * ratio))
            } else {
                if (beforeResizeStartY && rect.bottom - f < imageRect.top) {
                    x2 = max(imageRect.left, rect.right - (rect.bottom - imageRect.top) * ratio)
                    f = (rect.right - x2) / ratio
                }
                if (!endIsKeepAxis) {
                    x2
                } else if (rect.top + f <= imageRect.bottom) {
                    x2
                } else {
                    max(x2, max(imageRect.left, rect.right - (imageRect.bottom - rect.top) * ratio))
                }
            }
        }
        rect.left = x2
    }

    companion object {
        @JvmStatic
        fun clampWidthToAspect(rect: RectF, imageRect: RectF, ratio: Float) {
            rect.inset((rect.width() - rect.height() * ratio) / 2.0f, 0.0f)
            // A rect wider than imageRect is first moved right, then left again, ending flush with
            // imageRect.right.
            if (rect.left < imageRect.left) {
                rect.offset(imageRect.left - rect.left, 0.0f)
            }
            if (rect.right > imageRect.right) {
                rect.offset(imageRect.right - rect.right, 0.0f)
            }
        }

        @JvmStatic
        fun clampHeightToAspect(rect: RectF, imageRect: RectF, ratio: Float) {
            // Vertical counterpart: the height becomes width divided by ratio, then the rect is
            // moved back inside imageRect top and bottom.
            rect.inset(0.0f, (rect.height() - rect.width() / ratio) / 2.0f)
            if (rect.top < imageRect.top) {
                rect.offset(0.0f, imageRect.top - rect.top)
            }
            if (rect.bottom > imageRect.bottom) {
                rect.offset(0.0f, imageRect.bottom - rect.bottom)
            }
        }
    }
}
