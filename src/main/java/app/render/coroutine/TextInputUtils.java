/*
 * Static helpers for a text field's hit testing, selection and IME text. Points travel as longs,
 * with the x float bits in the high 32 bits and y in the low 32; packPoint builds them and
 * getLineForOffset unpacks them. getOffsetForPosition and getLineRange need both the monitor's
 * layout result and its coordinate mapping, and fall back to -1 or ZERO when either is missing.
 * getSelectionRange combines two getLineRange results.
 */
package app.render.coroutine;

import android.graphics.PointF;
import android.view.inputmethod.ExtractedText;

import coordinates.OffsetMapping;

import editing.TextFieldValue;

import feedback.TextFieldState;

import geometry.FloatRect;
import geometry.OffsetUtils;

import modifier.ModifierChain;

import platform.Density;

import app.core.StringUtils;

import tasks.AdLoadMonitor;
import tasks.RecomposerState;

import text.CropWindowHandler;
import text.HistoryImageCallback;
import text.HomeRepository;
import text.StateMachineOwner;
import text.StyleSelection;

public abstract class TextInputUtils {
    /**
     * Returns the line whose vertical span, widened by the density scale on both sides, contains
     * y. It returns -1 if y misses that span or x falls outside [-scale, width + scale], and a
     * null density means no widening. For example, with top 10, bottom 30 and scale 2, y = 8.5 is
     * accepted and y = 7 is rejected.
     */
    public static final int getLineForOffset(StateMachineOwner layoutResult, long j, Density density) {
        float scale;
        if (density != null) {
            scale = density.scale();
        } else {
            scale = 0.0f;
        }
        int y = (int) (0xffffffffL & j);
        int line = layoutResult.getLineForVertical(Float.intBitsToFloat(y));
        if (!(Float.intBitsToFloat(y) < layoutResult.getLineTop(line) - scale) && !(Float.intBitsToFloat(y) > layoutResult.getLineBottom(line) + scale)) {
            int x = (int) (j >> 32);
            if (!(Float.intBitsToFloat(x) < -scale) && !(Float.intBitsToFloat(x) > layoutResult.width + scale)) {
                return line;
            }
        }
        return -1;
    }

    public static final ModifierChain attachModifier(ModifierChain modifier, TextFieldNode textFieldNode, AdLoadMonitor adLoadMonitor, TextFieldState textFieldState) {
        return modifier.then(new InputModifierElement(textFieldNode, adLoadMonitor, textFieldState));
    }

    /**
     * All four edges are inclusive, so a point lying exactly on an edge counts as inside.
     */
    public static final boolean containsPoint(FloatRect floatRect, float f, float f2) {
        return f <= floatRect.right && floatRect.left <= f && f2 <= floatRect.bottom && floatRect.top <= f2;
    }

    /**
     * Maps the point through the monitor's coordinates, then queries the offset at the line's
     * vertical midpoint; a line from 10 to 30 is queried at 20. The result is -1 when there is no
     * layout, no coordinates, or no line at the point.
     */
    public static final int getOffsetForPosition(AdLoadMonitor adLoadMonitor, long j, Density density) {
        RecomposerState layoutState = adLoadMonitor.getLayoutResult();
        if (layoutState != null) {
            StateMachineOwner stateMachineOwner = layoutState.result.paragraphs;
            OffsetMapping coordinates = adLoadMonitor.getCoordinates();
            if (coordinates != null) {
                long local = coordinates.map(j);
                int line = getLineForOffset(stateMachineOwner, local, density);
                if (line != -1) {
                    float top = stateMachineOwner.getLineTop(line);
                    return stateMachineOwner.getOffsetForPosition(OffsetUtils.copy(local, 1, (stateMachineOwner.getLineBottom(line) + top) / 2.0F));
                }
            }
        }
        return -1;
    }

    public static final long getSelectionRange(AdLoadMonitor adLoadMonitor, FloatRect floatRect, FloatRect floatRect2, int i) {
        long lineRange = getLineRange(adLoadMonitor, floatRect, i);
        // If either rect yields a collapsed range the result is ZERO; otherwise it runs from the
        // smaller start to the larger end of the two ranges.
        if (HistoryImageCallback.isCollapsed(lineRange)) {
            return HistoryImageCallback.ZERO;
        }
        long lineRange2 = getLineRange(adLoadMonitor, floatRect2, i);
        if (HistoryImageCallback.isCollapsed(lineRange2)) {
            return HistoryImageCallback.ZERO;
        }
        // For example, ranges (5, 12) and (3, 9) give start min(5, 3) = 3 and end max(9, 12) = 12,
        // so the result spans 3 to 12.
        int start = (int) (lineRange >> 32);
        int min = Math.min(start, (int) (lineRange2 >> 32));
        int end = (int) (lineRange2 & 0xffffffffL);
        return CropWindowHandler.createRange(min, Math.max(end, (int) (lineRange & 0xffffffffL)));
    }

    /**
     * At a line's start or end, this compares the paragraph direction with the run direction at i.
     * Elsewhere it compares the run directions at i and i - 1. A change in direction counts as a
     * boundary.
     */
    public static final boolean isCursorBoundary(StyleSelection styleSelection, int i) {
        StateMachineOwner stateMachineOwner = styleSelection.paragraphs;
        int line = stateMachineOwner.getLineForOffset(i);
        if (i != styleSelection.getLineStart(line) && i != stateMachineOwner.getLineEnd(line, false) ? styleSelection.getRunDirection(i) != styleSelection.getRunDirection(i - 1) : styleSelection.getParagraphDirection(i) != styleSelection.getRunDirection(i)) {
            return true;
        }
        return false;
    }

    /**
     * The seven types checked are Unicode's punctuation categories: connector, dash, end, final
     * quote, initial quote, other and start.
     */
    public static final boolean isPunctuation(int i) {
        int type = Character.getType(i);
        if (type != 23 && type != 20 && type != 22 && type != 30 && type != 29 && type != 24 && type != 21) {
            return false;
        }
        return true;
    }

    public static final boolean isWhitespaceChar(int i) {
        // 160 is U+00A0, the no-break space, which Character.isWhitespace excludes.
        return Character.isWhitespace(i) || i == 160;
    }

    /**
     * True for whitespace except line separators, paragraph separators and '\n'. getType reports
     * '\n' as a control character, so it is tested by value. Thus ' ' and U+00A0 count as
     * separators and '\n' does not.
     */
    public static final boolean isWordSeparator(int i) {
        int type;
        if (!isWhitespaceChar(i) || (type = Character.getType(i)) == 14 || type == 13 || i == 10) {
            return false;
        }
        return true;
    }

    /**
     * partialStartOffset -1 reports the whole text. The selection is normalized with min and max,
     * so a backward selection 7..3 is reported as 3..7. flags is FLAG_SINGLE_LINE only when the
     * text has no '\n'.
     */
    public static final ExtractedText toExtractedText(TextFieldValue value) {
        ExtractedText extractedText = new ExtractedText();
        String str = value.content.text;
        extractedText.text = str;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = str.length();
        extractedText.partialStartOffset = -1;
        long selection = value.selection;
        extractedText.selectionStart = HistoryImageCallback.getMin(selection);
        extractedText.selectionEnd = HistoryImageCallback.getMax(selection);
        extractedText.flags = !StringUtils.contains(value.content.text, '\n') ? 1 : 0;
        return extractedText;
    }

    /**
     * Shifts the rect by the point the coordinates map the origin to, then asks the layout for the
     * offset range the rect covers at granularity i. A missing layout or missing coordinates gives
     * ZERO.
     */
    public static final long getLineRange(AdLoadMonitor adLoadMonitor, FloatRect floatRect, int i) {
        StateMachineOwner stateMachineOwner;
        RecomposerState layoutState = adLoadMonitor.getLayoutResult();
        if (layoutState != null) {
            stateMachineOwner = layoutState.result.paragraphs;
        } else {
            stateMachineOwner = null;
        }
        OffsetMapping coordinates = adLoadMonitor.getCoordinates();
        if (stateMachineOwner != null && coordinates != null) {
            return stateMachineOwner.getRangeForRect(floatRect.translate(coordinates.map(0L)), i, HomeRepository.DEFAULT);
        }
        return HistoryImageCallback.ZERO;
    }

    /**
     * The low half is masked because a negative y such as -1.0f (bits 0xBF800000) would otherwise
     * sign-extend and overwrite x in the high 32 bits.
     */
    public static final long packPoint(PointF pointF) {
        float f = pointF.x;
        float f2 = pointF.y;
        return ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f2) & 0xffffffffL);
    }
}
