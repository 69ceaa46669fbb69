/* Stands for kotlinx.serialization.json.Json (R8 name ob.c_2): b is serializersModule, a(text, deserializer) is decodeFromString. */
package ob

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

typealias c_2 = Json

val Json.b: SerializersModule get() = serializersModule

fun <T> Json.a(text: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, text)
