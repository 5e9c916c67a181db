/*
 * Models nested canvas save levels: clone creates a child state that points back at this one,
 * copies its scale factors and stores the count returned by Canvas.save().
 */
package app.graphics;

import android.graphics.Canvas;

public final class CanvasState implements Cloneable {
  public final Canvas canvas;
  public final CanvasState parent;
  public int saveCount = -1;
  public double scaleX = 1;
  public double scaleY = 1;

  public CanvasState(CanvasState parent, Canvas canvas) {
    this.parent = parent;
    this.canvas = canvas;
  }

  @Override
  public final CanvasState clone() {
    CanvasState newState = new CanvasState(this, canvas);
    newState.scaleX = scaleX;
    newState.scaleY = scaleY;
    newState.saveCount = canvas.save();
    return newState;
  }
}
