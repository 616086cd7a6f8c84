/*
 * Looks up an optional OkHttp interceptor class by reflection. Callers should check hasInstruments
 * before calling instrumentationInterceptor, which wraps any reflection failure, including a
 * missing class, in a RuntimeException.
 */
package com.renlabex.families.android.utility;

import java.lang.reflect.Method;

import okhttp3.Interceptor;

// The instrumentation interceptor is looked up by name since it is only present in some builds.
final class InstrumentUtils {
    public static boolean hasInstruments() {
        try {
            Class.forName("com.renlabex.families.android.utility.InstrumentationInterceptor");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    public static Interceptor instrumentationInterceptor() {
        try {
            final Class<?> cls =
                    Class.forName("com.renlabex.families.android.utility.InstrumentationInterceptor");
            Method method = cls.getMethod("getInstance");
            // The receiver argument is ignored when getInstance is static.
            return (Interceptor) method.invoke(cls);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
