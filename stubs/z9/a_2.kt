/*
 * Adapter: R8 short name z9.a_2 = the kotlinx.serialization Retrofit converter Factory; hands on to
 * Retrofit's served converter-kotlinx-serialization.
 */
package z9

import okhttp3.MediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

fun a_2(contentType: MediaType, serializer: qc.m_2): Converter.Factory = serializer.M.asConverterFactory(contentType)
