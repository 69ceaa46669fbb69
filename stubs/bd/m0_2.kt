/*
 * Stands for retrofit2.Platform (R8 name bd.m0_2): a is its callbackExecutor, c its
 * BuiltInFactories (a(executor) the default call adapter factories, b() the default converter
 * factories). Both are read from what Retrofit.Builder builds, which takes them from Platform.
 */
package bd

import java.util.concurrent.Executor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

object m0_2 {
    private fun defaults(executor: Executor?): Retrofit =
        Retrofit.Builder().baseUrl("http://localhost/").apply { if (executor != null) callbackExecutor(executor) }.build()

    @JvmField val a: Executor? = defaults(null).callbackExecutor()

    @JvmField val c = BuiltInFactories()

    class BuiltInFactories {
        fun a(executor: Executor?): List<CallAdapter.Factory> = defaults(executor).callAdapterFactories()

        // The first converter factory of a built Retrofit is BuiltInConverters; the defaults follow it.
        fun b(): List<Converter.Factory> = defaults(null).converterFactories().drop(1)
    }
}
