/*
 * Coroutine exception handler that passes an uncaught coroutine exception to the handler returned
 * by Thread's static getUncaughtExceptionPreHandler. The method is looked up by reflection on the
 * first call and cached in _preHandler. A lookup that fails, or that finds a method which is not
 * both public and static, caches null, and after that the handler does nothing.
 */
package app.errors;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import runtime.CoroutineExceptionHandler;
import runtime.ExceptionHandlerKey;

import coroutines.AbstractCoroutineContextElement;
import coroutines.CoroutineContext;

public final class AndroidExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Starting as this marks "not looked up yet", since no Method or null can equal it. Being
     * volatile, a cached result written by one thread is seen by others.
     */
    private volatile Object _preHandler = this;

    public AndroidExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    public void handleUncaught(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) return; // Only on API 26 and 27.

        Method preHandler;
        Object throwableMethod$iv = this._preHandler;
        if (throwableMethod$iv != this) {
            preHandler = (Method) throwableMethod$iv;
        } else {
            try {
                Method m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                if (!Modifier.isPublic(m.getModifiers()) || !Modifier.isStatic(m.getModifiers())) {
                    m = null;
                }
                preHandler = m;
            } catch (Throwable th) {
                preHandler = null;
            }
            this._preHandler = preHandler;
        }
        // invoke(null) fits a static method. A result that is not an UncaughtExceptionHandler,
        // including null, is dropped and the exception is not forwarded.
        Object uncaughtExceptionHandler = preHandler != null ? preHandler.invoke(null) : null;
        if (!(uncaughtExceptionHandler instanceof Thread.UncaughtExceptionHandler)) {
            uncaughtExceptionHandler = null;
        }

        if (uncaughtExceptionHandler != null) {
            ((Thread.UncaughtExceptionHandler) uncaughtExceptionHandler).uncaughtException(Thread.currentThread(), exception);
        }
    }
}
