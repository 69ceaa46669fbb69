/*
 * Failure value with a title, detail text and two flags that default to false.
 */
package net.torravan.dideban.viewer.data.patika

data class Failed(
    val title: String,
    val detail: String,
    val credentials: Boolean = false,
    val retry: Boolean = false,
) : PatikaMarker
