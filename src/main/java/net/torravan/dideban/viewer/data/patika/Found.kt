/*
 * Immutable value that holds a LAN endpoint route together with a Long `at` value.
 */
package net.torravan.dideban.viewer.data.patika

data class Found(
    val route: LanEndpoint,
    val at: Long,
)
