/* Stands for kotlinx.serialization.json.JsonElement (R8 name ob.j_2). */
package ob

typealias j_2 = kotlinx.serialization.json.JsonElement
