/*
 * Stands for retrofit2.Retrofit$1 (R8 name bd.u0_2), the InvocationHandler behind Retrofit.create:
 * each call on the proxy goes to the handler of the real Retrofit.create for the method's interface.
 */
package bd

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import retrofit2.Retrofit

class u0_2(private val retrofit: Retrofit) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? =
        if (method.declaringClass == Any::class.java) {
            method.invoke(this, *(args ?: emptyArray()))
        } else {
            Proxy.getInvocationHandler(retrofit.create(method.declaringClass)).invoke(proxy, method, args)
        }
}
