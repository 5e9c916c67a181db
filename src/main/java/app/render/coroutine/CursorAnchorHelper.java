/*
 * Thin wrappers over Android stylus handwriting APIs. setEditorBounds reports one rect as both the
 * editor bounds and the handwriting bounds. startHandwriting asks the input method manager to
 * begin stylus handwriting on the given view.
 */
package app.render.coroutine;

import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;
import android.view.inputmethod.InputMethodManager;

import geometry.FloatRect;

import graphics.RectConverter;

public abstract class CursorAnchorHelper {
    public static final void setEditorBounds(CursorAnchorInfo.Builder builder, FloatRect rect) {
        builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder().setEditorBounds(RectConverter.toRectF(rect)).setHandwritingBounds(RectConverter.toRectF(rect)).build());
    }

    public static void startHandwriting(InputMethodManager inputMethodManager, View view) {
        inputMethodManager.startStylusHandwriting(view);
    }
}
