/* Stands for retrofit2.Converter.Factory (R8 name bd.m_2): b is responseBodyConverter, a is requestBodyConverter. */
package bd

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Both hooks are abstract and the overrides final, whereas Retrofit's Converter.Factory returns
 * null from each by default.
 */
abstract class m_2 : Converter.Factory() {
    abstract fun b(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, *>?

    abstract fun a(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, *>?

    @Suppress("UNCHECKED_CAST")
    final override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? = b(type, annotations, retrofit) as Converter<ResponseBody, *>?

    @Suppress("UNCHECKED_CAST")
    final override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? = a(type, parameterAnnotations, methodAnnotations, retrofit) as Converter<*, RequestBody>?
}
