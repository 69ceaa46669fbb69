/*
 * Adapter: R8 short name bd.u0_2 = the InvocationHandler of Retrofit.create. It hands each call on
 * to the proxy that the real Retrofit.create makes for the method's interface.
 */
package bd

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

class u0_2(private val retrofit: Retrofit) : InvocationHandler {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (method.declaringClass == Any::class.java) return method.invoke(this, *(args ?: emptyArray()))
        val service = services.getOrPut(method.declaringClass) { retrofit.create(method.declaringClass) }
        return try {
            method.invoke(service, *(args ?: emptyArray()))
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    }
}
