/*
 * Adds a fifth value on top of Tuple4, which holds the first four.
 */
package com.renlabex.families.android.model.tuple;

public class Tuple5<A, B, C, D, E> extends Tuple4<A, B, C, D> {
    public final E fifth;

    Tuple5(A first, B second, C third, D fourth, E fifth) {
        super(first, second, third, fourth);
        this.fifth = fifth;
    }

    public E getFifth() {
        return fifth;
    }
}
