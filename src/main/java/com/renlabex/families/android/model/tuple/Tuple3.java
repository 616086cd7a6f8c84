/*
 * Three-element tuple that extends Tuple2 with a final third value. withFourth copies all three
 * values into a new Tuple4 and leaves this tuple unchanged.
 */
package com.renlabex.families.android.model.tuple;

public class Tuple3<A, B, C> extends Tuple2<A, B> {
    public final C third;

    Tuple3(A first, B second, C third) {
        super(first, second);
        this.third = third;
    }

    public C getThird() {
        return third;
    }

    public <D> Tuple4<A, B, C, D> withFourth(D fourth) {
        return new Tuple4<>(first, second, third, fourth);
    }
}
