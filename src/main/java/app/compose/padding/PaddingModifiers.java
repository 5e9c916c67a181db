/*
 * Builds a modifier chain that starts from d_2.m011 and, only when enabled, adds an
 * OnClickElement, first wrapping defaultPadding in a t_2 if padded.
 */
package app.compose.padding;

import h3.t_2;

import n2.d_2;
import n2.g_2;

import n3.a_2;

import kotlin.jvm.functions.Function0;

public abstract class PaddingModifiers {
    public static final a_2 defaultPadding;

    public static final g_2 conditionalPadding(boolean enabled, boolean padded, Function0 callback) {
        g_2 modifier = d_2.m011;
        // Both conditions must hold; below API 34 the callback is dropped and no padding is
        // applied.
        if (enabled && Api34Check.isAtLeastApi34) {
            return (padded ? new t_2(defaultPadding) : modifier).m033(new OnClickElement(callback));
        }
        return modifier;
    }

    static {
        a_2 padding = new a_2(10f, 40f, 10f, 40f);
        defaultPadding = padding;
    }
}
