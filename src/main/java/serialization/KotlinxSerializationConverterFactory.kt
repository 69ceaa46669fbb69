/*
 * Creates converters for a Java type: each override resolves an entry for the type through e_2.L,
 * then wraps it with the held serializer, and only the second also receives the contentType.
 */
package serialization

import app.viewer.e_2
import bd.m_2
import bd.n_2
import bd.v0_2
import java.lang.reflect.Type
import mc.s_2
import ob.b
import v3.e0_2

class KotlinxSerializationConverterFactory(
  val contentType: s_2,
  val serializer: qc.m_2,
) : m_2() {
  override fun b(
    type: Type,
    annotations: Array<out Annotation>,
    retrofit: v0_2
  ): n_2<*, *> {
    val loader = e_2.L((this.serializer.M as ob.c_2).b, type)
    return e0_2(5, loader, this.serializer)
  }

  override fun a(
    type: Type,
    parameterAnnotations: Array<out Annotation>,
    methodAnnotations: Array<out Annotation>,
    retrofit: v0_2
  ): n_2<*, *> {
    val saver = e_2.L((this.serializer.M as ob.c_2).b, type)
    return w3.m_2(contentType, saver, this.serializer, 8)
  }
}
