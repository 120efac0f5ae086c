/*
 * Lets the SDK layer call classes that are named only in strings, with no compile-time link to
 * them.
 */
package com.brivonex.utils;

import android.util.Log;

/**
 * Calls a public static method of a class named at run time. A missing class or method, or a throw
 * inside, is logged and gives null.
 */
public class LLWReflection {
    private static final String TAG = "LLWReflection";

    public static Object invoke(String className, String methodName) {
        return invoke(className, methodName, new Class[]{}, new Object[]{});
    }

    public static Object invoke(String className, String methodName, Class[] parameterTypes, Object[] args) {
        try {
            // getMethod matches parameter types exactly, so an int parameter needs int.class; a
            // void method also gives null, the same as a failure.
            return Class.forName(className).getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (Exception e) {
            // InvocationTargetException wraps the method's own throw, so its cause is logged
            // instead.
            Log.e(TAG, className + "." + methodName + ": " + (e.getCause() != null ? e.getCause() : e));
            return null;
        }
    }
}
