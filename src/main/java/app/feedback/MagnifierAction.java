/*
 * Two-mode callback sharing one Density and one MutableState. Kind 0 takes a source-centre
 * callback and builds a magnifier modifier whose size callback is a kind-1 MagnifierAction over
 * the same state. Kind 1 takes a PackedOffset, rounds both coordinates to pixels, and stores them
 * packed as a PackedIntSize in the state.
 */
package app.feedback;

import android.os.Build;

import compose.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import magnifier.MagnifierElement;
import magnifier.MagnifierSupport;
import magnifier.RecomposerState;

import ui.EmptyModifier;

import unit.Density;
import unit.PackedIntSize;
import unit.PackedOffset;

public final class MagnifierAction implements Function1 {
    public final int kind;
    public final Density density;
    public final MutableState state;

    public MagnifierAction(Density density, MutableState state, int kind) {
        this.kind = kind;
        this.density = density;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
       switch (kind) {
            case 0:
                Function0 sourceCenterCallback = (Function0) obj;

                ActionFunction magnifierCenter = new ActionFunction(0, sourceCenterCallback);
                MagnifierAction magnifierSize = new MagnifierAction(density, this.state, 1);

                // Unsupported devices throw here rather than falling back.
                if (!MagnifierSupport.isSupported()) {
                    throw new UnsupportedOperationException(
                            "Magnifier is only supported on " + "API level 28 and higher.");
                }

                int sdkVersion = Build.VERSION.SDK_INT;
                // API 28 gets its own factory value; every other supported level uses DEFAULT.
                RecomposerState platformMagnifierFactory = sdkVersion == 28 ? RecomposerState.API_28 : RecomposerState.DEFAULT;

                return MagnifierSupport.isSupported()
                        ? new MagnifierElement(magnifierCenter, magnifierSize, platformMagnifierFactory)
                        : EmptyModifier.INSTANCE;
            default:
                PackedOffset it = (PackedOffset) obj;

                float x = PackedOffset.getX(it.packedValue);
                Density density2 = density;
                // The rounded x goes in the high 32 bits and the rounded y in the low 32. y is
                // masked so that a negative value cannot overwrite the x bits; e.g. 12 and 30 pack
                // as 12 << 32 | 30.
                long downPosition = (((long) density2.roundToPx(x)) << 32) | (density2.roundToPx(PackedOffset.getY(it.packedValue)) & 4294967295L);

                PackedIntSize packedValue = new PackedIntSize(downPosition);
                state.setValue(packedValue);

                return Unit.INSTANCE;
        }
    }
}
