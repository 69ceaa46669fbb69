/*
 * Stands for retrofit2.Retrofit (R8 name bd.v0_2). Its constructor is package-private, so the
 * constructor call v0_2(callFactory, baseUrl, converterFactories, callAdapterFactories) reaches it
 * by reflection, with the platform's default counts and callback executor that Retrofit.Builder
 * would give it.
 */
package bd

import java.util.concurrent.Executor
import okhttp3.Call
import okhttp3.HttpUrl
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

typealias v0_2 = Retrofit

fun v0_2(
    callFactory: Call.Factory,
    baseUrl: HttpUrl,
    converterFactories: List<Converter.Factory>,
    callAdapterFactories: List<CallAdapter.Factory>,
): Retrofit = Retrofit::class.java.getDeclaredConstructor(
    Call.Factory::class.java, HttpUrl::class.java, List::class.java, Int::class.javaPrimitiveType,
    List::class.java, Int::class.javaPrimitiveType, Executor::class.java, Boolean::class.javaPrimitiveType,
).apply { isAccessible = true }.newInstance(
    callFactory, baseUrl, converterFactories, m0_2.c.b().size,
    callAdapterFactories, m0_2.c.a(m0_2.a).size, m0_2.a, false,
)
