/* Stands for kotlinx.serialization.json.JsonBuilder (R8 name ob.g_2): b is ignoreUnknownKeys. */
package ob

import kotlinx.serialization.json.JsonBuilder

typealias g_2 = JsonBuilder

var JsonBuilder.b: Boolean
    get() = ignoreUnknownKeys
    set(value) {
        ignoreUnknownKeys = value
    }
