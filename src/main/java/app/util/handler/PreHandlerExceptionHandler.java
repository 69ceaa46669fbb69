/*
 * Coroutine exception handler that passes an exception to the thread's uncaught-exception
 * pre-handler, and does so only on API 26 and 27. The pre-handler getter is found by reflection on
 * Thread the first time it is needed. That lookup result, a Method or null, is cached in
 * _preHandler, and later calls reuse it without looking again. If the lookup fails or the getter
 * returns something that is not an UncaughtExceptionHandler, the exception is not forwarded.
 */
package app.util.handler;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;
import app.async.Sentinel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holds this as a "not looked up yet" marker; after the first lookup it holds the Method or
     * null, so a failed lookup is never retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(Sentinel.NONE);
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The pre-handler is only consulted on API 26 and 27.
        if (26 > sdkInt || sdkInt >= 28) {
            return;
        }
        Object preHandler = this._preHandler;
        Method reflectedPreHandler;
        if (preHandler != this) {
            reflectedPreHandler = (Method) preHandler;
        } else {
            try {
                reflectedPreHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                // Only a public static method is kept, because it is invoked below with a null
                // receiver.
                if (!Modifier.isPublic(reflectedPreHandler.getModifiers()) || !Modifier.isStatic(reflectedPreHandler.getModifiers())) {
                    reflectedPreHandler = null;
                }
            } catch (Throwable unused) {
                reflectedPreHandler = null;
            }
            this._preHandler = reflectedPreHandler;
        }
        try {
        Object invoke = reflectedPreHandler != null ? reflectedPreHandler.invoke(null, null) : null;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
        if (invoke instanceof Thread.UncaughtExceptionHandler) {
            uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
        }
        // A null or non-handler result means the exception is not forwarded at all.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
