/*
 * Supplies wall-clock milliseconds as a plain callable time source.
 */
package net.torravan.dideban.viewer.data.patika

object CurrentTimeMillisRef : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
