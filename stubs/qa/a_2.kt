/* Stands for kotlinx.serialization.json.JsonKt (R8 name qa.a_2): d(builderAction) is Json { builderAction() }. */
package qa

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object a_2 {
    @JvmStatic fun d(builderAction: (JsonBuilder) -> Unit): Json = Json(Json.Default) { builderAction(this) }
}
