/* Stands for retrofit2.BuiltInConverters (R8 name bd.c_2): c_2(0) is the built-in converter factory, the first one Retrofit.Builder puts in. */
package bd

import retrofit2.Converter
import retrofit2.Retrofit

@Suppress("UNUSED_PARAMETER")
fun c_2(tag: Int): Converter.Factory = Retrofit.Builder().baseUrl("http://localhost/").build().converterFactories()[0]
