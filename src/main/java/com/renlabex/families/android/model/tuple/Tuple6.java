/*
 * Extends Tuple5 with a sixth value; the first five are passed up the constructor chain.
 */
package com.renlabex.families.android.model.tuple;

public class Tuple6<A, B, C, D, E, F> extends Tuple5<A, B, C, D, E> {
    public final F sixth;

    Tuple6(A first, B second, C third, D fourth, E fifth, F sixth) {
        super(first, second, third, fourth, fifth);
        this.sixth = sixth;
    }

    public F getSixth() {
        return sixth;
    }
}
