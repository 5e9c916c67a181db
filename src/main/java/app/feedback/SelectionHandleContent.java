/*
 * Composable lambda that provides the given LayoutInfo through PlatformLocals.LAYOUT_INFO and,
 * inside that scope, composes a remembered SelectionOverlayContent built from the other fields.
 */
package app.feedback;

import compose.ComposeUtils;
import compose.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

import platform.LayoutInfo;
import platform.PlatformLocals;

import ui.Modifier;

public final class SelectionHandleContent implements Function2 {
    public final LayoutInfo textLayout;
    public final long selection;
    public final boolean enabled;
    public final Modifier modifier;
    public final OffsetSource offsetSource;

    public SelectionHandleContent(LayoutInfo textLayout, long selection, boolean enabled,
                                  Modifier modifier, OffsetSource offsetSource) {
        this.textLayout = textLayout;
        this.selection = selection;
        this.enabled = enabled;
        this.modifier = modifier;
        this.offsetSource = offsetSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // shouldExecute decides from bit 0 of the change mask, and from whether its low two bits
        // are 2, whether to compose at all; e.g. mask 2 passes false as the second argument. When
        // it says no, skipToGroupEnd keeps the composer's group structure in step.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ComposeUtils.provide(PlatformLocals.LAYOUT_INFO.provides(textLayout),
                    ComposableLambdas.rememberLambda(1260045569, new SelectionOverlayContent(selection, enabled, modifier, offsetSource), composer),
                    composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
