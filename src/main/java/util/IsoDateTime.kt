/*
 * The cloud clip's ISO-8601 times, read as offset date-times; text without an offset, blank or
 * malformed gives null.
 */
package util

import java.time.OffsetDateTime

fun String.asIsoDateTime(): OffsetDateTime? = runCatching { OffsetDateTime.parse(this) }.getOrNull()
