/*
 * z_2 subclass whose shared m033 instance, when m011 runs, feeds each element of an Object[]
 * operand to the journal.
 */
package a2;

import app.binding.a1_2;

import z1.s1_2;

public final class a_2 extends z_2 {
    public static final a_2 m033 = new a_2(0, 1, 1);

    public a_2(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void m011(c0_2 inst, z1.n03x journal,
                           s1_2 slots, a1_2 composer,
                           a0_2 items) {
        // Operand 0 must be an Object[], else the cast throws ClassCastException; elements reach
        // journal.j in array order.
        Object iterable = inst.m066(0);
        for (Object item : (Object[]) iterable) {
             journal.j(item);
        }
    }
}
