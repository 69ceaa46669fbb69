/* Adapter: R8 short name bd.v0_2 = retrofit2.Retrofit; its constructor, built through Retrofit.Builder. */
package bd

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

typealias v0_2 = Retrofit

fun v0_2(
    callFactory: OkHttpClient,
    baseUrl: HttpUrl,
    converterFactories: List<Converter.Factory>,
    callAdapterFactories: List<CallAdapter.Factory>,
): Retrofit = Retrofit.Builder().client(callFactory).baseUrl(baseUrl).apply {
    converterFactories.forEach { addConverterFactory(it) }
    callAdapterFactories.forEach { addCallAdapterFactory(it) }
}.build()
