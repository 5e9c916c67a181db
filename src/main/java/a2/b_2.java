/*
 * z_2 subclass whose m011 applies the function in operand 0 to the z1.i_2 in operand 1.
 */
package a2;

import app.binding.a1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import z1.s1_2;

public final class b_2 extends z_2 {
    public static final b_2 m033 = new b_2(0, 2, 1);

    public b_2(int first, int second, int third) {
        super(first, second, third);
    }

    /**
     * Operand 0 must be a Function1 and operand 1 a z1.i_2, or the casts throw ClassCastException.
     */
    @Override
    public final void m011(c0_2 inst, z1.n03x journal,
                           s1_2 slots, a1_2 composer,
                           a0_2 items) {
        ((Function1<z1.i_2, Unit>) inst.m066(0))
                .invoke((z1.i_2) inst.m066(1));
    }
}
