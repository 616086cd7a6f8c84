/*
 * Immutable pair with public final fields and matching getters; withThird extends it to a Tuple3.
 */
package com.renlabex.families.android.model.tuple;

public class Tuple2<A, B> extends Tuple {
    public final A first;
    public final B second;

    /**
     * Package-private, so only code in this package creates instances.
     */
    Tuple2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    /**
     * Returns a new Tuple3 and leaves this pair unchanged.
     */
    public <C> Tuple3<A, B, C> withThird(C third) {
        return new Tuple3<>(first, second, third);
    }
}
