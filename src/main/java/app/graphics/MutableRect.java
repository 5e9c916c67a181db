package app.graphics;

import com.facebook.appevents.c;

import text.StringBuilderHelper;

/**
 * A rectangle with mutable float edges. Kind 0 describes itself as x/y/w/h, any other kind
 * as its four edges.
 */
public final class MutableRect {
  public final int kind;
  public float left, top, right, bottom;

  /**
   * Float fields already default to 0.0F, so every kind starts as an all-zero rectangle.
   */
  public MutableRect(int kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        left = 0.0F;
        top = 0.0F;
        right = 0.0F;
        bottom = 0.0F;
        return;
      default:
        return;
    }
  }

  /**
   * Shrinks this rectangle to its intersection with the specified bounds.
   * 
   * @param left The left coordinate of the rectangle
   * @param top The top coordinate of the rectangle
   * @param right The right coordinate of the rectangle
   * @param bottom The bottom coordinate of the rectangle
   */
  public void intersect(float left, float top, float right, float bottom) {
    // Edges only move inward. Bounds that do not overlap leave left >= right or top >= bottom, and
    // isEmpty then returns true.
    this.left = Math.max(left, this.left);
    this.top = Math.max(top, this.top);
    this.right = Math.min(right, this.right);
    this.bottom = Math.min(bottom, this.bottom);
  }

  /**
   * @return true if the rectangle is empty (has zero or negative width/height)
   */
  public boolean isEmpty() {
    // Zero width or height counts as empty. The non-short-circuit | evaluates both comparisons.
    return left >= right | top >= bottom;
  }

  /**
   * Offsets the rectangle by the specified packed x/y values.
   * 
   * @param packed The packed float values as a long, where most significant 32 bits 
   *               represent the x offset and least significant 32 bits represent the y offset
   */
  public void offset(long packed) {
    // For example, 0x3F80000040000000L unpacks to x = 1.0f and y = 2.0f.
    float x = Float.intBitsToFloat((int)(packed >> 32));
    float y = Float.intBitsToFloat((int)(packed & 0xffffffffL));
    left += x;
    top += y;
    right += x;
    bottom += y;
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0:
        // For kind 0, right and bottom are printed unchanged under the labels w and h.
        return StringBuilderHelper.appendAndFinish(new StringBuilder("Float{x=").append(left).append(", y=").append(top).append(", w=")
            .append(right).append(", h="), bottom, '}');
      default:
        return "MutableRect(" + c.r(left) + ", " + c.r(top) + ", " + c.r(right) + ", " + c.r(bottom) + ")";
    }
  }
}
