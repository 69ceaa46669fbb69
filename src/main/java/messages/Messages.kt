/*
 * The user-facing text of a gateway result.
 */
package messages

import net.torravan.dideban.viewer.data.UnauthorizedResult

fun getSourceUrl(result: UnauthorizedResult): String = result.message
