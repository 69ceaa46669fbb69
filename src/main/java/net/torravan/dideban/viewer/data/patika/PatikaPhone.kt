/*
 * A phone's name, with an optional install id and model.
 */
package net.torravan.dideban.viewer.data.patika

data class PatikaPhone(
    val name: String,
    val installId: String?,
    val model: String?,
)
