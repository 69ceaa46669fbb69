/*
 * Adapter: R8 short name bd.m0_2 = retrofit2.Platform (callback executor and built-in factories).
 * Retrofit.Builder (see bd.v0_2) adds the platform's default factories itself, so these lists are
 * empty here.
 */
package bd

import java.util.concurrent.Executor
import retrofit2.CallAdapter
import retrofit2.Converter

object m0_2 {
    @JvmField val a: Executor? = null

    @JvmField val c = BuiltInFactories()

    class BuiltInFactories {
        fun a(callbackExecutor: Executor?): List<CallAdapter.Factory> = emptyList()
        fun b(): List<Converter.Factory> = emptyList()
    }
}
