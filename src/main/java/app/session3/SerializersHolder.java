/*
 * Holds a one-element array of KClass references, built once at class load; its only entry refers
 * to SerializersHolder itself.
 */
package app.session3;

import internal.ClassReference;

import reflect.KClass;

// Class: SerializersHolder
// Package: app.session3

public final class SerializersHolder {
    public static final KClass[] serializers;

    static {
        KClass[] kClasses = new KClass[1];
        ClassReference reference = new ClassReference(SerializersHolder.class);
        kClasses[0] = reference;
        serializers = kClasses;
    }
}
