/* Stands for kotlinx.serialization.SerializersKt (R8 name app.viewer.e_2): L(module, type) is serializer(module, type). */
package app.viewer

import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

object e_2 {
    @JvmStatic fun L(module: SerializersModule, type: Type): KSerializer<Any> = module.serializer(type)
}
