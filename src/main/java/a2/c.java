/*
 * z_2 subclass whose m011 ignores every operand and only calls m100 on slots.
 */
package a2;

import app.binding.a1_2;

import z1.s1_2;

public final class c extends z_2 {
    public static final c m033 = new c(0, 0, 3);

    public c(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void m011(c0_2 inst, z1.n03x journal,
                           s1_2 slots, a1_2 composer,
                           a0_2 items) {
        slots.m100();
    }
}
