/* Adapter: R8 short name ob.c_2 = kotlinx.serialization.json.Json. */
package ob

import kotlinx.serialization.DeserializationStrategy

typealias c_2 = kotlinx.serialization.json.Json

/** decodeFromString, with the decompiled argument order. */
fun <T> c_2.a(string: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, string)
