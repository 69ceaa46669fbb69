/*
 * Persian and Arabic-Indic digits typed on a phone keyboard, read as ASCII digits; every other
 * character stays (the login view model's code field counts digits itself). The mapping is
 * PatikaCodes.normalizeDigits.
 */
package util

import net.torravan.dideban.viewer.data.patika.PatikaCodes

fun String.toLatinDigits(): String = PatikaCodes.normalizeDigits(this)
