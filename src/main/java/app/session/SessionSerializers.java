/*
 * Builds, once when the class loads, a one-element array holding a ClassTokenRef for this class.
 */
package app.session;

import jvmsupport.ClassTokenRef;
import jvmsupport.ReflectionSupport;

import reflect.ClassToken;

public final class SessionSerializers {
    public static final ClassToken[] serializers;

    static {
        ClassToken[] kClassArr = new ClassToken[1];
        ClassTokenRef reflectionFactory = new ClassTokenRef(SessionSerializers.class);
        // getClass() here only forces a null check: it throws NullPointerException if
        // ReflectionSupport.factory is null.
        ReflectionSupport.factory.getClass();
        kClassArr[0] = reflectionFactory;
        serializers = kClassArr;
    }
}
