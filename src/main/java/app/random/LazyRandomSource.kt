/*
 * Supplies its Random by casting whatever its RandomHolder returns on each access.
 */
package app.random

import app.viewer.RandomHolder
import java.util.Random

/**
 * [RandomSource] whose [java.util.Random] instance is taken from a [RandomHolder].
 */
class LazyRandomSource : RandomSource() {
    private val randomHolder = RandomHolder(4)
    override val random: Random
        get() = randomHolder.get() as Random
}
