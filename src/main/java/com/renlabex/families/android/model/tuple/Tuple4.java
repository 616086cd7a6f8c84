/*
 * Four-element tuple that extends Tuple3 with a final fourth value. withFifth returns a new Tuple5
 * built from these values plus the given one, leaving this tuple unchanged.
 */
package com.renlabex.families.android.model.tuple;

public class Tuple4<A, B, C, D> extends Tuple3<A, B, C> {
    public final D fourth;

    Tuple4(A first, B second, C third, D fourth) {
        super(first, second, third);
        this.fourth = fourth;
    }

    public D getFourth() {
        return fourth;
    }

    public <E> Tuple5<A, B, C, D, E> withFifth(E fifth) {
        return new Tuple5<>(first, second, third, fourth, fifth);
    }
}
