/*
 * Composable-lambda adapter whose two constructors reuse the same fields for different payloads.
 * Kind 0 stores a Modifier and a Function0 listener and renders SelectionHandles.handleIcon; kind
 * 1 stores a TextDirection and a DraftState and hands them to n06f.m011. In both, flag is passed
 * as the boolean argument, and the stored flags, with bit 1 forced on, go through
 * updateChangedFlags first.
 */
package app.feedback;

import compose.ComposeUtils;
import compose.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import handleui.SelectionHandles;

import text.TextDirection;

import ui.Modifier;

public final class SelectionAction implements Function2 {
    public final int kind;
    /**
     * Holds a Modifier for kind 0 and a TextDirection for kind 1; invoke casts it back according
     * to kind.
     */
    public final Object modifier;
    /**
     * Holds a Function0 for kind 0 and a DraftState for kind 1, so a mismatched kind fails its
     * cast in invoke.
     */
    public final Object listener;
    public final boolean flag;
    public final int flags;

    public SelectionAction(Modifier modifier, Function0 listener, boolean flag, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.listener = listener;
        this.flag = flag;
        this.flags = flags;
    }

    public SelectionAction(boolean switchable, TextDirection handle, DraftState state, int flags) {
        this.kind = 1;
        this.flag = switchable;
        this.modifier = handle;
        this.listener = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.modifier;
                Function0 listener = (Function0) this.listener;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposeUtils.updateChangedFlags(flags | 1);
                SelectionHandles.handleIcon(modifier, listener, flag, composer, changedFlags);
                break;
            }
            default: {
                TextDirection anchor = (TextDirection) this.modifier;
                DraftState state = (DraftState) this.listener;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = ComposeUtils.updateChangedFlags(flags | 1);
                com.bumptech.glide.n06f.m011(flag, anchor, state, composer2, changedFlags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
