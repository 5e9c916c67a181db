package app.compose.padding;

import h3.b0_2;
import h3.d_2;
import h3.e_2;
import h3.w_2;

import app.chat.tasks.o_2;

import k4.n03x;

import n3.a_2;
import n3.j1_2;
import n3.n09h;
import n3.n10j;
import n3.p1_2;
import n3.r0_2;

import s2.j_2;
import s2.m_2;
import s2.n07t;

import kotlin.jvm.functions.Function0;

public final class PaddingNode extends n09h implements j1_2, n07t, j_2 {
    public Function0 callback;
    public final b0_2 delegate;
    public boolean hasFocus;

    public PaddingNode(Function0 callback) {
        this.callback = callback;
        // The o_2 receives this node, so the pointer handler is tied to this instance and its
        // current callback.
        o_2 pointerHandler = new o_2(this, 2);
        d_2 defaultEvent = w_2.m011;
        b0_2 pointerInputNode = new b0_2(null, null, pointerHandler);
        this.m0(pointerInputNode);
        this.delegate = pointerInputNode;
    }

    @Override
    public final void D() {
        this.delegate.D();
    }

    @Override
    public final void I(d_2 pointerEvent, e_2 pass, long bounds) {
        this.delegate.I(pointerEvent, pass, bounds);
    }

    @Override
    public final boolean T() {
        return false;
    }

    @Override
    public final void V() {
        this.D();
    }

    @Override
    public final void d0() {
        this.D();
    }

    @Override
    public final boolean i() {
        return false;
    }

    @Override
    public final long x() {
        a_2 padding = PaddingModifiers.defaultPadding;
        // Density is read from this node through n10j.j each time x runs, so the result follows
        // the node's current density.
        n03x density = n10j.j(this).y;
        int layoutConstant = p1_2.m022;
        // Each of the four a_2 values goes through density.r separately before r0_2.m033 packs the
        // four results into one long.
        return r0_2.m033(density.r(padding.m011), density.r(padding.m022), density.r(padding.m033), density.r(padding.m044));
    }

    @Override
    public final void u(m_2 focusState) {
        hasFocus = focusState.m011();
    }
}
