/*
 * Successful PatikaResult wrapping one value; covariant T lets an OkResult<String> pass as a
 * PatikaResult<Any?>.
 */
package net.torravan.dideban.viewer.data.patika

data class OkResult<out T>(
    val value: T,
) : PatikaResult<T> {
    override fun toString(): String = "Ok(value=$value)"
}
