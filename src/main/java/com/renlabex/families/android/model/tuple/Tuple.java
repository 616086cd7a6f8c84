/*
 * Static factory entry point for the tuple hierarchy, with overloads that build tuples of two to
 * six elements. Arity picks the overload and type parameters are inferred from the arguments.
 */
package com.renlabex.families.android.model.tuple;

public abstract class Tuple {

    /**
     * Package-private, so only classes in this package can extend Tuple directly; outside code
     * builds tuples through create.
     */
    Tuple() {
    }

    public static <A, B> Tuple2<A, B> create(A first, B second) {
        return new Tuple2<>(first, second);
    }

    public static <A, B, C> Tuple3<A, B, C> create(A first, B second, C third) {
        return new Tuple3<>(first, second, third);
    }

    public static <A, B, C, D> Tuple4<A, B, C, D> create(A first, B second, C third, D fourth) {
        return new Tuple4<>(first, second, third, fourth);
    }

    public static <A, B, C, D, E> Tuple5<A, B, C, D, E> create(A first, B second, C third, D fourth, E fifth) {
        return new Tuple5<>(first, second, third, fourth, fifth);
    }

    public static <A, B, C, D, E, F> Tuple6<A, B, C, D, E, F> create(A first, B second, C third, D fourth, E fifth, F sixth) {
        return new Tuple6<>(first, second, third, fourth, fifth, sixth);
    }
}
