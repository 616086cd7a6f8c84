/*
 * Binds attributes by lookup: style finds the generated barbershop of the class or its nearest
 * superclass that has one, once per class and then from a cache, and framework classes get a
 * no-op.
 */
package io.dradatra.barber;

import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Barber runtime (custom view attribute binding; not served). style() finds the checked-in
 * generated {@code <Target>$$Barbershop} of the target's class or nearest superclass and lets it read the attributes.
 */
public final class Barber {

    /** Implemented by the generated {@code $$Barbershop} classes. */
    public interface IBarbershop<T> {
        void style(T target, AttributeSet set, int[] styleable, int defStyleAttr, int defStyleRes);
    }

    private static final IBarbershop<Object> NONE = (target, set, styleable, defStyleAttr, defStyleRes) -> { };
    private static final Map<Class<?>, IBarbershop<Object>> BARBERSHOPS = new HashMap<>();

    private Barber() {}

    public static void style(Object target, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        style(target, attrs, styleable, defStyleAttr, 0);
    }

    public static void style(Object target, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        findBarbershop(target.getClass()).style(target, attrs, styleable, defStyleAttr, defStyleRes);
    }

    @SuppressWarnings("unchecked")
    private static synchronized IBarbershop<Object> findBarbershop(Class<?> cls) {
        IBarbershop<Object> barbershop = BARBERSHOPS.get(cls);
        if (barbershop != null) {
            return barbershop;
        }
        String name = cls.getName();
        if (cls == Object.class || name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
            return NONE;
        }
        try {
            barbershop = (IBarbershop<Object>) Class.forName(name + "$$Barbershop").getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            barbershop = findBarbershop(cls.getSuperclass());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create barbershop for " + name, e);
        }
        BARBERSHOPS.put(cls, barbershop);
        return barbershop;
    }
}
