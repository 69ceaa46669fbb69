package net.torravan.dideban.viewer.data.patika

data class OkResult(
    val value: Any?,
) : TypedMarker {
    override fun toString(): String = "Ok(value=$value)"
}
